/*
 * Handles the checkbox on a post row by storing the checked state on the row's PostBean and then
 * passing that same post to the adapter's selectionEvents callback.
 */
package app.browser.ui;

import android.widget.CompoundButton;

import app.instagram.postsync.PostBean;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.ObjectRef<PostBean> item;
    public final PostAdapter host;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Ref.ObjectRef<PostBean> item = this.item;
        PostAdapter host = this.host;
        PostBean post = item.element;
        Objects.requireNonNull(post);
        // State 1 means checked and 2 means unchecked. The post is read from the ref when the
        // click happens, so whatever element the ref holds at that moment is the one updated.
        post.state = isChecked ? 1 : 2;
        host.selectionEvents.invoke(item.element);
    }

    public CheckChangeListener(Ref.ObjectRef<PostBean> item, PostAdapter host) {
        super();
        this.item = item;
        this.host = host;
    }
}
