/*
 * Forwards a popup menu choice to the adapter's action listener, with the item id and the PostBean
 * tagged on the menu button.
 */
package app.browser.ui

import android.view.MenuItem
import android.widget.PopupMenu
import app.instagram.postsync.PostBean

internal class PostMenuItemListener(
    private val adapter: PostAdapter,
    private val holder: PostAdapter.PostViewHolder
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        adapter.actionListener.onMenuItemClicked(item.itemId, holder.menuButton.tag as PostBean)
        // Returning true marks the click as handled.
        return true
    }
}
