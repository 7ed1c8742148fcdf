package app.browser.ui;

import android.widget.TextView;

import com.renritor.instasave.igsave.ins.R;

/**
 * Writes each emitted string into the content text view.
 */
public final class ContentTextObserver implements c.s.s {
    public final HomeFragment fragment;

    @Override
    public final void a(Object o) {
        HomeFragment fragment = this.fragment;
        String text = (String) o;
        int initFlag = HomeFragment.INIT_FLAG;
        g.k.b.d_2.e(fragment, "this$0");
        ((TextView) fragment.findCachedViewById(R.id.content)).setText(text);
    }

    public ContentTextObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
