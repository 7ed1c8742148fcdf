/*
 * Maps this module's two data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local index through layoutIds, then checks the root view's tag
 * against the expected tag before building the binding. getLayoutId does the reverse lookup from
 * tag to layout id. Lookups this mapper cannot answer return null or 0, and collectDependencies
 * adds the base-adapters mapper alongside it.
 */
package com.renritor.instasave.igsave.ins;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ads.databinding.ActivityDownloadsBindingImpl;
import app.ads.databinding.FragmentSelectPostListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids; values are the local case numbers 1 and 2 used by the switch
     * in getDataBinder.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(2);
        layoutIds.put(R.layout.activity_downloads, 1);
        layoutIds.put(R.layout.fragment_select_post_list, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout not listed here skips the
        // switch and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag tells which layout the root view came from; without it the binding cannot be
            // checked, so this fails early.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/activity_downloads_0".equals(tag)) {
                        return new ActivityDownloadsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/fragment_select_post_list_0".equals(tag)) {
                        return new FragmentSelectPostListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_post_list is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only merge layouts bind several root views; neither layout here is one.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_downloads_0".equals(tag)) {
            return R.layout.activity_downloads;
        }
        if ("layout/fragment_select_post_list_0".equals(tag)) {
            return R.layout.fragment_select_post_list;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
