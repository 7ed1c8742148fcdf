package app.browser.ui.dialog

import androidx.lifecycle.Observer
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean

/**
 * Fills the sheet's grid with the media list as it is published.
 */
class SelectPostsProgressObserver(
    private val dialog: SelectPostDialog
) : Observer<ArrayList<BrowserPostMediaBean>> {
    override fun onChanged(it: ArrayList<BrowserPostMediaBean>) {
        // The recycler's adapter must be a PostSelectAdapter before the first list arrives, or
        // this cast throws.
        val adapter = dialog.binding.recyclerView.adapter as PostSelectAdapter
        adapter.posts = it
        // The list is replaced as a whole, so every cell is redrawn.
        adapter.notifyDataSetChanged()
    }
}
