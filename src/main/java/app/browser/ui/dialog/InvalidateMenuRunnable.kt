/*
 * Asks the hosting MainActivity to rebuild its options menu; any exception, such as a failed cast
 * when the fragment is detached, is printed and swallowed.
 */
package app.browser.ui.dialog

import com.renritor.instasave.igsave.ins.MainActivity

class InvalidateMenuRunnable(
    private val fragment: BrowserPageFragment
) : Runnable {
    override fun run() {
        try {
            (fragment.activity as MainActivity).invalidateOptionsMenu()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
