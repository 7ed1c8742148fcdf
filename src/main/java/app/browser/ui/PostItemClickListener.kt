/*
 * Forwards a tap on a post row to the adapter's action listener, with the PostBean tagged on the
 * row layout.
 */
package app.browser.ui

import android.view.View
import app.instagram.postsync.PostBean

internal class PostItemClickListener(
    private val adapter: PostAdapter,
    private val holder: PostAdapter.PostViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.actionListener.onPostClicked(holder.itemLayout.tag as PostBean)
    }
}
