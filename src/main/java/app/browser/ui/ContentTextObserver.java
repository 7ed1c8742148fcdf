/*
 * Observes a String LiveData and writes each value into the fragment's content TextView, which is
 * found through the fragment's cached view lookup.
 */
package app.browser.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.renritor.instasave.igsave.ins.R;

public final class ContentTextObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        String text = (String) o;
        int initFlag = HomeFragment.INIT_FLAG;
        ((TextView) fragment.findCachedViewById(R.id.content)).setText(text);
    }

    public ContentTextObserver(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
