/*
 * Loads each posted profile picture URL with Glide into the HomeFragment's profile_pic view,
 * center-cropped with a corner radius of 50.
 */
package app.browser.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.renritor.instasave.igsave.ins.R;

public final class ProfilePicObserver implements Observer<String> {
    public final HomeFragment owner;

    public ProfilePicObserver(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onChanged(String str) {
        int i = HomeFragment.classInit;
        // Glide.with(owner) binds the load to the fragment's lifecycle, so Glide pauses or clears
        // it together with the fragment.
        Glide.with(this.owner).load(str).apply(new RequestOptions().centerCrop().transform(new RoundedCorners(50))).into((AppCompatImageView) this.owner.findCachedViewById(R.id.profile_pic));
    }
}
