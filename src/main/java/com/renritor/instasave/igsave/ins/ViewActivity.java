/*
 * Finds the saved post whose url equals the "url" extra in the post repository's queue, and
 * finishes at once if none matches. Each local uri of the post becomes a page built up front: a
 * uri containing ".mp4" is a video page, any other an ImageView that Glide fills. The page list
 * and the counter TextView are wrapped in Ref holders and shared with VideoPageChangeListener,
 * which handles page changes; PagesAdapter only attaches and detaches the prepared views.
 */
package com.renritor.instasave.igsave.ins;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ads.VideoPageChangeListener;
import app.instagram.postsync.PostBean;
import app.instagram.postsync.PostRepository;

import kotlin.jvm.internal.Ref;

/**
 * Shows a saved post (extra "url"): one page per media, an image or a video, with the "n/N"
 * counter. Only the shown page's video plays.
 */
public final class ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        String url = getIntent().getExtras().getString("url");

        PostBean post = null;
        PostRepository repository = ((MyApp) getApplication()).getAppContainer().downloadHelper.postRepository;
        // The scan holds the repository's queueLock for its whole length.
        synchronized (repository.queueLock) {
            for (PostBean saved : repository.queue) {
                // The first post with an equal url wins; break ends the scan there.
                if (saved.url.equals(url)) {
                    post = saved;
                    break;
                }
            }
        }
        if (post == null) {
            finish();
            return;
        }

        Ref.ObjectRef<TextView> textView = new Ref.ObjectRef<>();
        textView.element = findViewById(R.id.page_counter);
        Ref.ObjectRef<ArrayList<View>> views = new Ref.ObjectRef<>();
        views.element = new ArrayList<>();
        for (String uri : post.getLocalUris()) {
            // contains, not endsWith, so ".mp4" anywhere in the uri makes a video page.
            if (uri.contains(".mp4")) {
                View page = LayoutInflater.from(this).inflate(R.layout.view_video_page, null);
                VideoView videoView = page.findViewById(R.id.video_view);
                videoView.setVideoURI(Uri.parse(uri));
                views.element.add(page);
            } else {
                ImageView page = new ImageView(this);
                // Glide loads into the view asynchronously, so the image may appear after the
                // pager is set up.
                Glide.with(this).load(uri).into(page);
                views.element.add(page);
            }
        }

        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagesAdapter(views.element));
        // The listener gets the Ref holders, so it sees the same list and counter the pager uses.
        VideoPageChangeListener listener = new VideoPageChangeListener(textView, views);
        pager.addOnPageChangeListener(listener);
        // the pager does not report its first page, so it is shown here
        if (!views.element.isEmpty()) {
            listener.onPageSelected(0);
        }
    }

    /** The pages are made up front; the adapter only adds and removes them. */
    static final class PagesAdapter extends PagerAdapter {
        /**
         * The same list the listener holds; its size is the page count.
         */
        final ArrayList<View> views;

        PagesAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in the list, so the pager can add it again
            // later.
            container.removeView((View) object);
        }
    }
}
