/*
 * Shows the first entry of the static MainActivity.adList in the activity's ad panel. It fills the
 * name and text views, loads the image URL into the ad image with Glide, and plays the first
 * animator of mObjAnimatorList with an AdAnimatorListener attached. FetchAdsRunnable posts it to
 * the activity's handler after storing the list, so it sees the newly fetched entries.
 */
package app.ads;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renritor.instasave.igsave.ins.MainActivity;

import java.util.Collection;

public final class ShowAdRunnable implements Runnable
{
    public final MainActivity activity;

    public ShowAdRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MainActivity activity = this.activity;
        Collection collection = MainActivity.adList;
        // A null or empty list leaves the panel untouched.
        if (collection != null && !collection.isEmpty())
        {
            RelativeLayout layout = activity.adView;
            layout.setVisibility(View.VISIBLE);
            TextView nameView = activity.adName;
            nameView.setText(MainActivity.adList.get(0).getName());
            TextView textView = activity.adText;
            textView.setText(MainActivity.adList.get(0).getText());
            String imgurl = MainActivity.adList.get(0).getImgurl();
            // For VIP users the panel is hidden right after being made visible, but the texts,
            // image load and animation below still run.
            if (AppHelper.isVip)
            {
                RelativeLayout vipLayout = activity.adView;
                vipLayout.setVisibility(View.GONE);
            }
            Log.e("instake", MainActivity.adList.get(0).getImgurl());
            // Glide or animator failures are only printed. These include an empty
            // mObjAnimatorList, where get(0) throws.
            try
            {
                // Load the ad image, then animate the ad.
                RequestBuilder<Drawable> request = Glide.with(activity).load(imgurl);
                ImageView imageView = activity.adImage;
                request.into(imageView);
                // The first element must be an ObjectAnimator, or the cast throws into the catch
                // below.
                ObjectAnimator animator = (ObjectAnimator) activity.mObjAnimatorList.get(0);
                AnimatorSet set = new AnimatorSet();
                set.play(animator);
                set.addListener(new AdAnimatorListener(activity));
                set.start();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }
}
