/*
 * Fills the home fragment's text field and starts loading. Text shared into MainActivity is used
 * first; otherwise the content comes from AppHelper.readContent, and loading only starts when
 * AppHelper accepts that content.
 */
package app.browser.ui

import android.text.TextUtils
import app.AppHelper
import com.renritor.instasave.igsave.ins.MainActivity

class ShareTextRunnable(
    private val fragment: HomeFragment
) : Runnable {

    override fun run() {
        try {
            var content = AppHelper.readContent()
            AppHelper.log("content-> $content")
            var PreShare = (fragment.activity as MainActivity).pendingShareText
            AppHelper.log("share $PreShare")
            // Text shared into the app takes precedence over the other content
            if (!TextUtils.isEmpty(PreShare)) {
                // Clearing the pending share text after taking it makes a later run fall back to
                // AppHelper.readContent instead of loading the same share again.
                content = PreShare!!
                (fragment.activity as MainActivity).pendingShareText = ""
            }
            if (AppHelper.isValidContent(content)) {
                fragment.editText.setText(content)
                fragment.loadViewModel.load(content)
            }
        } catch (e: Exception) {
            // Any exception is only printed, including a failed cast when the fragment has no
            // MainActivity, so the run ends without loading anything.
            e.printStackTrace()
        }
    }
}
