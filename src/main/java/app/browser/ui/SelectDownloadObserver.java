/*
 * Observes a Boolean flag and, when it is true, shows a dialog for choosing which media of the
 * view model's pending post to download. The flag is first posted back to false and loading is
 * turned off. If there is no pending post, nothing is shown. Otherwise the post's media URLs fill
 * a three-column grid, all preselected, alongside the author's name and picture, a select-all
 * checkbox, and a download button handled by ConfirmSelectionListener.
 */
package app.browser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.grid.ImageGridAdapter;
import app.instagram.postsync.PostBean;
import app.support.Outlines;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.renritor.instasave.igsave.ins.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectDownloadObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        if (Outlines.checkedTrue(fragment, "this$0", value, "it")) {
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            // Resetting the flag stops LiveData from reopening the dialog when it re-delivers the
            // latest true value to a new observer, for example after a configuration change.
            loadViewModel.showSelectLiveData.postValue(Boolean.FALSE);
            fragment.setLoading(false);
            PostDownloadViewModel currentViewModel = fragment.loadViewModel;
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            PostBean pendingPost = currentViewModel.pendingPost;
            if (pendingPost != null) {
                ArrayList<String> mediaUrls = pendingPost.getMediaUrls();
                // Only one selection dialog is kept; the old one is dismissed before the field is
                // replaced.
                AlertDialog selectDialog = fragment.selectDialog;
                if (selectDialog != null) {
                    selectDialog.dismiss();
                    fragment.selectDialog = null;
                }
                // Inflated with a null parent because the AlertDialog supplies the container
                // through setView.
                View dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.selectdown_dialog_layout, null);
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
                CheckBox checkAll = (CheckBox) dialogView.findViewById(R.id.checkAll);
                ImageView profilePic = (ImageView) dialogView.findViewById(R.id.profile_pic);
                TextView nameView = (TextView) dialogView.findViewById(R.id.name);
                Button downloadButton = (MaterialButton) dialogView.findViewById(R.id.button_download);
                // Starts checked to match the adapter, whose selection is filled with every URL
                // just below.
                checkAll.setChecked(true);
                recyclerView.setLayoutManager(new GridLayoutManager(fragment.requireContext(), 3));
                ImageGridAdapter adapter = new ImageGridAdapter();
                // The adapter's previous list is emptied, and then the adapter holds the list
                // returned by getMediaUrls itself, not a copy.
                adapter.urls.clear();
                adapter.urls = mediaUrls;
                adapter.selectedUrls.clear();
                // Every URL starts selected; for example, a post with 4 media begins with all 4 in
                // selectedUrls.
                adapter.selectedUrls.addAll(adapter.urls);
                recyclerView.setAdapter(adapter);
                PostDownloadViewModel postViewModel = fragment.loadViewModel;
                if (postViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                    throw null;
                }
                // pendingPost is read again here. If it is null by now, the name and picture stay
                // unset while the grid is still shown.
                PostBean post = postViewModel.pendingPost;
                if (post != null) {
                    nameView.setText(post.name);
                    // The image is center-cropped first and then given rounded corners with a
                    // radius of 50 pixels.
                    Glide.with(fragment.requireContext()).load(post.profilePic)
                            .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(50))).into(profilePic);
                }
                checkAll.setOnCheckedChangeListener(new SelectAllCheckListener(recyclerView));
                downloadButton.setOnClickListener(new ConfirmSelectionListener(recyclerView, fragment));
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext());
                dialogBuilder.setView(dialogView);
                (fragment.selectDialog = dialogBuilder.create()).show();
            }
        }
    }

    public SelectDownloadObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
