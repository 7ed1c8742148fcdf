package app.browser.ui.dialog

import androidx.lifecycle.Observer
import app.ads.AppHelper
import com.renritor.instasave.igsave.ins.R

/**
 * The post could not be read: a toast, and the sheet closes.
 */
class SelectPostsErrorObserver(
    private val dialog: SelectPostDialog
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // A false value is no error and leaves the sheet open.
        if (it) {
            AppHelper.showToast(R.string.com_occur_error)
            // Allowing state loss lets the sheet close even after its state was saved.
            dialog.dismissAllowingStateLoss()
        }
    }
}
