package app.browser.ui;

import androidx.appcompat.app.AlertController;

import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

/**
 * On true, asks for delete confirmation of the selected post, then always clears the loading flag.
 */
public final class DeleteConfirmObserver implements c.s.s<Boolean> {
    public final DownloadsFragment fragment;

    public DeleteConfirmObserver(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void a(Boolean visible) {
        int i = DownloadsFragment.classInit;
        g.k.b.d_2.e(this.fragment, "this$0");
        g.k.b.d_2.d(visible, "it");
        if (visible.booleanValue()) {
            PostViewModel postViewModel = this.fragment.viewModel;
            if (postViewModel == null) {
                g.k.b.d_2.j("viewModel");
                throw null;
            } else if (postViewModel.selectedPost != null) {
                c.b.c.u dialog = this.fragment.dialog;
                // Any dialog still open is closed first, so only one confirmation is shown at a
                // time.
                if (dialog != null) {
                    dialog.dismiss();
                    this.fragment.dialog = null;
                }
                d.c.b.d.o.b_2 builder = new d.c.b.d.o.b_2(this.fragment.s0());
                String message = this.fragment.D(R.string.are_u_sure_delete);
                AlertController.b_2 params = builder.a_4;
                params.e = message;
                params.c = R.drawable.ic_delete;
                // 17039360 and 17039370 are the platform cancel and ok string ids.
                builder.b(this.fragment.D(17039360), CancelDialogListener.INSTANCE);
                builder.c(this.fragment.D(17039370), new DeleteClickListener(this.fragment));
                this.fragment.dialog = builder.a();
                this.fragment.dialog.show();
            }
            // Runs even when no post is selected, so loading always ends.
            PostViewModel postViewModel2 = this.fragment.viewModel;
            if (postViewModel2 != null) {
                postViewModel2.loadingData.j(Boolean.FALSE);
            } else {
                g.k.b.d_2.j("viewModel");
                throw null;
            }
        }
    }
}
