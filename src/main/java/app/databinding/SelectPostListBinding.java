/*
 * Declares the select sheet's views, handed in by a subclass's constructor and kept as final
 * fields, and the viewModel variable, whose setter a subclass supplies. Nothing in this class
 * writes mViewModel, so getViewModel returns null until a subclass's setViewModel stores one.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.dialog.SelectPostViewModel;

/**
 * Binding of res/layout/fragment_select_post_list.xml (written by hand, as the data binding compiler
 * would write it): the select sheet's views and its variable viewModel.
 */
public abstract class SelectPostListBinding extends ViewDataBinding {
    public final TextView selectCount;
    public final AppCompatButton download;
    public final AppCompatImageButton close;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;

    /**
     * Protected so a subclass's setViewModel can store the bound view model here for getViewModel
     * to return.
     */
    protected SelectPostViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the binding
     * tracks.
     */
    protected SelectPostListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    TextView selectCount, AppCompatButton download, AppCompatImageButton close,
                                    ProgressBar loading, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.selectCount = selectCount;
        this.download = download;
        this.close = close;
        this.loading = loading;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(SelectPostViewModel viewModel);

    public SelectPostViewModel getViewModel() {
        return mViewModel;
    }
}
