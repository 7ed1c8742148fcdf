/*
 * Page listener for a ViewPager whose page views and counter TextView are read through shared
 * Kotlin reference cells at each selection, so the values in the cells can change after
 * construction. On every selection it updates the counter, starts the video of the selected page
 * and pauses the video of every other page. A page counts as a video page when it is a
 * RelativeLayout.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.renritor.instasave.igsave.ins.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class VideoPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    public final Ref.ObjectRef<TextView> textView;
    public final Ref.ObjectRef<ArrayList<View>> views;

    public VideoPageChangeListener(Ref.ObjectRef<TextView> textView, Ref.ObjectRef<ArrayList<View>> views)
    {
        this.textView = textView;
        this.views = views;
    }

    // Updates the page counter and plays only the video of the given page.
    @Override
    public void onPageSelected(int position)
    {
        TextView textView = this.textView.element;
        // position is zero-based, so selecting the first of five pages shows "1/5".
        textView.setText(String.valueOf(position+1)+'/'+this.views.element.size());
        Object item = this.views.element.get(position);
        View view1 = (View)item;
        // A RelativeLayout page must contain a video_view; without one, findViewById returns null
        // and start throws.
        if (view1 instanceof RelativeLayout)
        {
            VideoView v = view1.findViewById(R.id.video_view);
            v.start();
        }
        for (View view : this.views.element)
            if (!Objects.equals(view, view1) && view instanceof RelativeLayout)
            {
                VideoView v = view.findViewById(R.id.video_view);
                v.pause();
            }
    }
}
