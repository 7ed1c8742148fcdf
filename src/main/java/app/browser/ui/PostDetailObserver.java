/*
 * When the observed flag is true and the load view model holds a currentPost, shows the
 * HomeFragment's card and fills it from that post. The first media URL becomes the main image, the
 * profile picture is drawn with rounded corners, and the post's text and name are set. A false
 * flag or a missing post leaves the card as it was.
 */
package app.browser.ui;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.renritor.instasave.igsave.ins.R;

import app.instagram.postsync.PostBean;

import kotlin.jvm.internal.Intrinsics;

public final class PostDetailObserver implements Observer<Boolean> {
    public final HomeFragment owner;

    public PostDetailObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        int i = HomeFragment.classInit;
        Intrinsics.checkNotNullExpressionValue(bool, "bool");
        if (bool.booleanValue()) {
            PostDownloadViewModel loadViewModel = this.owner.loadViewModel;
            if (loadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadViewModel");
                throw null;
            }
            PostBean postBean = loadViewModel.currentPost;
            if (postBean != null) {
                View view = this.owner.cardview;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardview");
                    throw null;
                }
                view.setVisibility(0);
                // get(0) requires the post to have at least one media URL; an empty list throws
                // here.
                Glide.with(this.owner).load(Uri.parse((String) postBean.getMediaUrls().get(0))).into((AppCompatImageView) this.owner.findCachedViewById(R.id.image));
                // The profile picture is center-cropped first and then given rounded corners with
                // a radius of 50 pixels.
                Glide.with(this.owner).load(postBean.profilePic).apply(new RequestOptions().centerCrop().transform(new RoundedCorners(50))).into((AppCompatImageView) this.owner.findCachedViewById(R.id.profile_pic));
                ((TextView) this.owner.findCachedViewById(R.id.content)).setText(postBean.text);
                ((TextView) this.owner.findCachedViewById(R.id.name)).setText(postBean.name);
                ((AppCompatImageView) this.owner.findCachedViewById(R.id.manypic_rt)).setVisibility(postBean.getMediaUrls().size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
