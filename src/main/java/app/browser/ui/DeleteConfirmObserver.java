/*
 * Opens a delete confirmation when the observed flag turns true and the view model holds a
 * selectedPost. A dialog the fragment still holds is dismissed first. A Material dialog is then
 * built with CancelDialogListener as its cancel button and DeleteClickListener as its OK button.
 * The new dialog is stored in the fragment's dialog field, so the next call can close it.
 */
package app.browser.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmObserver implements Observer<Boolean> {
    public final DownloadsFragment fragment;

    public DeleteConfirmObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onChanged(Boolean visible) {
        int i = DownloadsFragment.classInit;
        Intrinsics.checkNotNullExpressionValue(visible, "it");
        // A false value does nothing, not even resetting loadingData.
        if (visible.booleanValue()) {
            PostViewModel postViewModel = this.fragment.viewModel;
            if (postViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            } else if (postViewModel.selectedPost != null) {
                AlertDialog dialog = this.fragment.dialog;
                // Closing the previous dialog first keeps a single prompt on screen when the flag
                // fires again before the user answers.
                if (dialog != null) {
                    dialog.dismiss();
                    this.fragment.dialog = null;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.fragment.requireActivity());
                String message = this.fragment.getString(R.string.are_u_sure_delete);
                builder.setTitle(message);
                builder.setIcon(R.drawable.ic_delete);
                builder.setNegativeButton(this.fragment.getString(android.R.string.cancel), CancelDialogListener.INSTANCE);
                builder.setPositiveButton(this.fragment.getString(android.R.string.ok), new DeleteClickListener(this.fragment));
                this.fragment.dialog = builder.create();
                this.fragment.dialog.show();
            }
            // loadingData is posted false on every true value, whether or not a post was selected.
            PostViewModel postViewModel2 = this.fragment.viewModel;
            if (postViewModel2 != null) {
                postViewModel2.loadingData.postValue(Boolean.FALSE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
