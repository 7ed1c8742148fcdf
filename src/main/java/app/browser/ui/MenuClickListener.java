/*
 * Opens the overflow popup for a post row, anchored to the holder's anchor view. Entries that do
 * not fit the post are removed before the popup is shown, icons are forced visible through
 * reflection, and item clicks go to PostMenuItemListener with the same adapter and holder.
 */
package app.browser.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import app.instagram.postsync.PostBean;
import com.renritor.instasave.igsave.ins.R;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class MenuClickListener implements View.OnClickListener {
    public final PostAdapter host;
    public final PostAdapter.PostViewHolder holder;
    public final Ref.ObjectRef<PostBean> item;

    @Override
    public final void onClick(View view) {
        PostAdapter host = this.host;
        PostAdapter.PostViewHolder holder = this.holder;
        Ref.ObjectRef<PostBean> item = this.item;
        PopupMenu menu = new PopupMenu(host.context, holder.anchor);
        menu.inflate(R.menu.popup);
        // This is a case-sensitive substring test, so any URL without the letters "https" loses
        // both the copy-URL and the view-in-app entries.
        if (!StringsKt.contains(item.element.url, "https", false)) {
            menu.getMenu().removeItem(R.id.action_copy_url);
            menu.getMenu().removeItem(R.id.action_view_in_instagram);
        }
        // Null or empty post text removes the copy-all entry.
        if (TextUtils.isEmpty(item.element.text)) {
            menu.getMenu().removeItem(R.id.action_copy_all);
        }
        // Forces the popup to show item icons through its hidden helper
        try {
            Field popupField = PopupMenu.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            Object popup = popupField.get(menu);
            popup.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(popup, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        menu.setOnMenuItemClickListener(new PostMenuItemListener(host, holder));
        menu.show();
    }

    public MenuClickListener(PostAdapter host, PostAdapter.PostViewHolder holder, Ref.ObjectRef<PostBean> item) {
        super();
        this.host = host;
        this.holder = holder;
        this.item = item;
    }
}
