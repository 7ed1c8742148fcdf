package app.browser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.grid.ImageGridAdapter;
import app.instagram.postsync.PostBean;
import app.support.Outlines;
import com.google.android.material.button.MaterialButton;
import com.renritor.instasave.igsave.ins.R;

import java.util.ArrayList;

/**
 * On true, opens the media-selection dialog for the pending post. Nothing opens when no post is
 * pending.
 */
public final class SelectDownloadObserver implements c.s.s {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        Boolean value = (Boolean) o;
        int initFlag = HomeFragment.INIT_FLAG;
        if (Outlines.checkedTrue(fragment, "this$0", value, "it")) {
            PostDownloadViewModel loadViewModel = fragment.loadViewModel;
            if (loadViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
            // Clears the trigger first so a redelivered value does not open the dialog twice.
            loadViewModel.showSelectLiveData.j(Boolean.FALSE);
            fragment.setLoading(false);
            PostDownloadViewModel currentViewModel = fragment.loadViewModel;
            if (currentViewModel == null) {
                g.k.b.d_2.j("loadViewModel");
                throw null;
            }
            PostBean pendingPost = currentViewModel.pendingPost;
            if (pendingPost != null) {
                ArrayList<String> mediaUrls = pendingPost.getMediaUrls();
                // Dismisses any earlier selection dialog so they never stack.
                c.b.c.u selectDialog = fragment.selectDialog;
                if (selectDialog != null) {
                    selectDialog.dismiss();
                    fragment.selectDialog = null;
                }
                View dialogView = LayoutInflater.from(fragment.t0()).inflate(R.layout.selectdown_dialog_layout, null);
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
                CheckBox checkAll = (CheckBox) dialogView.findViewById(R.id.checkAll);
                ImageView profilePic = (ImageView) dialogView.findViewById(R.id.profile_pic);
                TextView nameView = (TextView) dialogView.findViewById(R.id.name);
                Button downloadButton = (MaterialButton) dialogView.findViewById(R.id.button_download);
                checkAll.setChecked(true);
                // Three-column grid of the post's media.
                recyclerView.setLayoutManager(new GridLayoutManager(fragment.t0(), 3));
                ImageGridAdapter adapter = new ImageGridAdapter();
                g.k.b.d_2.e(mediaUrls, "array");
                adapter.urls.clear();
                // The adapter takes the post's own list rather than a copy. Clearing the old list
                // first only empties the adapter's initial list.
                adapter.urls = mediaUrls;
                adapter.selectedUrls.clear();
                // Everything starts selected, matching the check-all box set just above.
                adapter.selectedUrls.addAll(adapter.urls);
                recyclerView.setAdapter(adapter);
                PostDownloadViewModel postViewModel = fragment.loadViewModel;
                if (postViewModel == null) {
                    g.k.b.d_2.j("loadViewModel");
                    throw null;
                }
                // Reads pendingPost again; it is the same field checked earlier, so it is normally
                // non-null here.
                PostBean post = postViewModel.pendingPost;
                if (post != null) {
                    nameView.setText(post.name);
                    d.b.a.b_2.e(fragment.t0()).n(post.profilePic)
                            .a(((d.b.a.p.e_2) new d.b.a.p.e_2().b()).p(new d.b.a.l.u.c.y(50), true)).w(profilePic);
                }
                checkAll.setOnCheckedChangeListener(new SelectAllCheckListener(recyclerView));
                downloadButton.setOnClickListener(new ConfirmSelectionListener(recyclerView, fragment));
                c.b.c.i_2.a dialogBuilder = new c.b.c.i_2.a(fragment.t0());
                dialogBuilder.a_4.r = dialogView;
                (fragment.selectDialog = dialogBuilder.a()).show();
            }
        }
    }

    public SelectDownloadObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
