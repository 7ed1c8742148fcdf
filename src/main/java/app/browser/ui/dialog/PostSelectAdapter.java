/*
 * Fills a RecyclerView with post media items, each row showing a thumbnail, a video marker, and
 * either a selection checkbox or a downloaded mark depending on the item's state.
 * onCreateViewHolder inflates the row layout, checks that each required child view exists and
 * wraps them in a binding for the holder. onBindViewHolder then reads the item at that position
 * from the shared posts list, loads its image with Glide and sets the row's views from its state.
 * Row clicks are handed to PostItemClickListener together with the item, holder and adapter.
 */
package app.browser.ui.dialog;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.databinding.PostSelectItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renritor.instasave.igsave.ins.R;
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean;

import java.util.ArrayList;

public final class PostSelectAdapter extends RecyclerView.Adapter<PostSelectAdapter.PostViewHolder> {
    public PostSelectListener listener;

    public ArrayList<BrowserPostMediaBean> posts;

    public final class PostViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatCheckBox checkBox;
        public final ImageView downloadedIcon;
        public final ImageView imageView;
        public final ImageView videoIcon;

        public PostViewHolder(PostSelectItemBinding binding) {
            super(binding.rootView);

            AppCompatImageView appCompatImageView = binding.itemImage;
            this.imageView = appCompatImageView;

            AppCompatImageView appCompatImageView2 = binding.itemImageVideo;
            this.videoIcon = appCompatImageView2;

            AppCompatCheckBox appCompatCheckBox = binding.itemSelect;
            this.checkBox = appCompatCheckBox;

            AppCompatImageView appCompatImageView3 = binding.itemDownloaded;
            this.downloadedIcon = appCompatImageView3;
        }
    }

    public PostSelectAdapter(ArrayList<BrowserPostMediaBean> values) {
        this.posts = values;
    }

    @Override
    public void onBindViewHolder(PostSelectAdapter.PostViewHolder holder, int i) {
        // The position must lie within posts; getItemCount reports posts.size(), so the list and
        // the count stay in step.
        BrowserPostMediaBean bean = this.posts.get(i);
        final BrowserPostMediaBean p = bean;

        RequestManager imageLoader = Glide.with(holder.imageView.getContext());
        // The display URL is preferred; when it is empty the video URL is loaded instead, e.g. an
        // empty display URL and a video URL "v.mp4" makes Glide load "v.mp4".
        imageLoader.load(Uri.parse(!(p.getDisplayUrl().length() == 0) ? p.getDisplayUrl() : p.getVideoUrl())).into(holder.imageView);

        // Holders are recycled, so each branch sets both visibilities; a downloaded item only
        // hides the checkbox and leaves its checked flag as it was.
        if (p.getState() == BrowserPostMediaBean.STATE_UNCHECKED) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.downloadedIcon.setVisibility(View.INVISIBLE);
            holder.checkBox.setChecked(false);
        } else if (p.getState() == BrowserPostMediaBean.STATE_CHECKED) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.downloadedIcon.setVisibility(View.INVISIBLE);
            holder.checkBox.setChecked(true);
        } else if (p.getState() == BrowserPostMediaBean.STATE_DOWNLOADED) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.downloadedIcon.setVisibility(View.VISIBLE);
        }

        // The video marker depends only on the video URL being non-empty, so an item with both
        // URLs shows its display image with the marker.
        holder.videoIcon.setVisibility((p.getVideoUrl().length() > 0) ? View.VISIBLE : View.INVISIBLE);

        // A new listener is set on every bind, replacing the one from the holder's earlier item so
        // a click acts on the item now shown.
        holder.itemView.setOnClickListener(new PostItemClickListener(p, holder, this));
    }

    @Override
    public PostSelectAdapter.PostViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_select_post_item, parent, false);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.item_downloaded;
        // Views are looked up in a fixed order (downloaded, image, video, select), and missingId
        // is updated before each lookup so the exception names the first view that is absent.
        AppCompatImageView downloadedView = (AppCompatImageView) view.findViewById(R.id.item_downloaded);
        if (downloadedView != null) {
            missingId = R.id.item_image;
            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.item_image);
            if (imageView != null) {
                missingId = R.id.item_image_video;
                AppCompatImageView videoView = (AppCompatImageView) view.findViewById(R.id.item_image_video);
                if (videoView != null) {
                    missingId = R.id.item_select;
                    AppCompatCheckBox selectBox = (AppCompatCheckBox) view.findViewById(R.id.item_select);
                    if (selectBox != null) {
                        // The root of the inflated layout must be a RelativeLayout, or this cast
                        // throws ClassCastException.
                        RelativeLayout layout = (RelativeLayout) view;
                        PostSelectItemBinding bind = new PostSelectItemBinding(layout, downloadedView, imageView, videoView, selectBox);
                        return new PostViewHolder(bind);
                    }
                }
            }
        }
        // For example, if item_image is absent, missingId still holds R.id.item_image and the
        // message ends with that view's full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public int getItemCount() {
        // Changes to posts need a matching notify call on the adapter for the list to update.
        return this.posts.size();
    }
}
