package app.ads.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renritor.instasave.igsave.ins.R;

/**
 * Binding of res/layout/activity_downloads.xml (written by hand, as the data binding compiler would).
 * The layout has no variables, so it only holds the views.
 */
public class ActivityDownloadsBindingImpl extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View emptyLayout;
    public final Button buttonAction;
    public final Button buttonSelect;
    public final Button buttonDeleteSelected;

    public ActivityDownloadsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // findViewById gives null for an id missing from the layout, and the field then stays
        // null.
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyLayout = root.findViewById(R.id.empty_layout);
        buttonAction = root.findViewById(R.id.button_action);
        buttonSelect = root.findViewById(R.id.button_select);
        buttonDeleteSelected = root.findViewById(R.id.button_delete_selected);
        // Lets DataBindingUtil.getBinding(root) find this binding, as generated bindings do.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // This is always false, so executePendingBindings never has anything to do here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
