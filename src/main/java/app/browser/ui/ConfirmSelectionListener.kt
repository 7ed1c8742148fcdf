/*
 * Runs when the user confirms a grid selection. It reads the chosen URLs from the grid adapter and
 * stops with a toast if none are chosen. Otherwise it closes the fragment's selection dialog and
 * overwrites the pending post's mediaUrls with those URLs before starting its download.
 */
package app.browser.ui

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.grid.ImageGridAdapter
import com.renritor.instasave.igsave.ins.R

class ConfirmSelectionListener(
    private val recyclerView: RecyclerView,
    private val fragment: BrowserFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val selectedItems: ArrayList<String> = (recyclerView.adapter as ImageGridAdapter).selectedItems
        if (selectedItems.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.least_one_item),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        fragment.selectDialog?.dismiss()

        val vm = fragment.loadViewModel
        // If the view model has no pending post, nothing is downloaded, but the dialog is already
        // closed.
        val post = vm.pendingPost ?: return

        // Every selected URL is followed by a comma
        var joined = ""
        for (url in selectedItems) {
            joined += "$url,"
        }
        // For example, choosing a and b stores "a,b,".
        post.mediaUrls = joined

        vm.startDownload(post)
        vm.showResultLiveData.postValue(true)
        vm.setState(vm.stateFetched)
    }
}
