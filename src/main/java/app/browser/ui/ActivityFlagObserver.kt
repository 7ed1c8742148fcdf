/*
 * Watches a Boolean and, only when it becomes true, tells the hosting MainActivity to set its
 * activity flag; false is ignored.
 */
package app.browser.ui

import androidx.lifecycle.Observer
import com.renritor.instasave.igsave.ins.MainActivity

class ActivityFlagObserver(
    private val fragment: HomeFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            (fragment.activity as MainActivity).setActivityFlag(true)
        }
    }
}
