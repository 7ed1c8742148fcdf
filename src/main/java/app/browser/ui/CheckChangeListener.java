package app.browser.ui;

import android.widget.CompoundButton;

import app.instagram.postsync.PostBean;

import java.util.Objects;

/**
 * Mirrors a checkbox into the post's state and publishes the changed post.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final g.k.b.f_2 item;
    public final PostAdapter host;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        g.k.b.f_2 item = this.item;
        PostAdapter host = this.host;
        g.k.b.d_2.e(item, "$item");
        g.k.b.d_2.e(host, "this$0");
        PostBean post = (PostBean) item.n;
        Objects.requireNonNull(post);
        // State 1 means selected and 2 means unselected. Other code reading state must keep to
        // these two values.
        post.state = isChecked ? 1 : 2;
        host.selectionEvents.d((PostBean) item.n);
    }

    public CheckChangeListener(g.k.b.f_2 item, PostAdapter host) {
        super();
        this.item = item;
        this.host = host;
    }
}
