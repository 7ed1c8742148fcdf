/*
 * Handles URL-open events for the browser page. A non-empty value switches the activity's pager to
 * page 1, then either shows the help sheet for "help" or loads the URL in the page's WebView.
 * Finally it posts an empty value back, and that empty value is ignored on arrival.
 */
package app.browser.ui.dialog

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.renritor.instasave.igsave.ins.MainActivity
import com.renritor.instasave.igsave.ins.R

class UrlLoadObserver(
    private val fragment: BrowserPageFragment
) : Observer<String> {
    override fun onChanged(it: String) {
        if (it.isNotEmpty()) {
            val activity = fragment.activity as MainActivity
            if (activity.viewPager.currentItem != 1) {
                activity.viewPager.setCurrentItem(1, true)
            }
            if (it == "help") {
                synchronized("LOCK") {
                    // A help sheet is created and shown only while helpDialog holds none, so
                    // repeated "help" events don't stack sheets.
                    if (fragment.helpDialog == null) {
                        fragment.helpDialog = BrowserHelpDialog().apply {
                            show(fragment.childFragmentManager, "help")
                        }
                    }
                }
            } else {
                (fragment.view?.findViewById<View>(R.id.webview) as WebView).loadUrl(it)
            }
            // Reset the event so the same url is not handled twice
            fragment.viewModel.repository.openUrlEvent.postValue("")
        }
    }
}
