/*
 * Binds the select-post sheet through one dirty flag, guarded by the binding's lock. Setting the
 * view model, a change in either observed field, or invalidateAll marks the flag, and
 * executeBindings clears it and copies the current count and loading state onto the views.
 */
package app.ads.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.dialog.SelectPostViewModel;
import app.databinding.SelectPostListBinding;

import com.renritor.instasave.igsave.ins.R;

/**
 * The binding the mapper makes for fragment_select_post_list (written by hand). Its expressions:
 * the count text and the Download button's enabled state follow viewModel.checkedCount, the
 * progress bar follows viewModel.loadingState, Download starts viewModel's download of the post,
 * and close dismisses the sheet.
 */
public class FragmentSelectPostListBindingImpl extends SelectPostListBinding {
    // the variable viewModel's id, as BR would number it
    private static final int VIEW_MODEL_ID = 1;
    // local fields: 0 = viewModel.checkedCount, 1 = viewModel.loadingState
    private boolean dirty = true;

    public FragmentSelectPostListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two local fields, matching the registrations 0 and 1 in executeBindings.
        super(bindingComponent, root, 2,
                (TextView) root.findViewById(R.id.select_count),
                (AppCompatButton) root.findViewById(R.id.download),
                (AppCompatImageButton) root.findViewById(R.id.close),
                (ProgressBar) root.findViewById(R.id.loading),
                (RecyclerView) root.findViewById(R.id.recyclerView));
        // The layout tag was only for the mapper, as in generated bindings.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no view model yet it only clears the flag, and
        // setViewModel marks it again.
        invalidateAll();
    }

    @Override
    public void setViewModel(SelectPostViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((SelectPostViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true for any field asks the base class to rebind; both fields feed every view,
        // so no per-field flags are kept.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            // Cleared before the views are set, so a change arriving mid-pass marks it dirty again
            // and is not lost.
            dirty = false;
        }
        final SelectPostViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        ObservableInt checkedCount = viewModel.getCheckedCount();
        ObservableBoolean loadingState = viewModel.getLoadingState();
        // Registering under the local ids routes changes to onFieldChange and drops the
        // observables of an earlier view model.
        updateRegistration(0, checkedCount);
        updateRegistration(1, loadingState);
        // Example: a checkedCount of 3 fills select_count with 3 and enables Download, while 0
        // disables it.
        selectCount.setText(getRoot().getResources().getString(R.string.select_count, checkedCount.get()));
        download.setEnabled(checkedCount.get() > 0);
        loading.setVisibility(loadingState.get() ? View.VISIBLE : View.GONE);
        download.setOnClickListener(v -> viewModel.startDownload(viewModel.getPostInfo()));
        // The cast assumes the view's fragment is the sheet; dismissing with state loss allowed
        // avoids an exception after state is saved.
        close.setOnClickListener(v -> ((DialogFragment) FragmentManager.findFragment(v)).dismissAllowingStateLoss());
    }
}
