/*
 * Reacts to a Boolean: true sets the hosting MainActivity's activity flag, and false hides the
 * fragment's card view with INVISIBLE, so the card keeps its layout space.
 */
package app.browser.ui

import android.view.View
import androidx.lifecycle.Observer
import com.renritor.instasave.igsave.ins.MainActivity

class CardVisibilityObserver2(
    private val fragment: HomeFragment
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            (fragment.activity as MainActivity).setActivityFlag(true)
        } else {
            fragment.cardview.visibility = View.INVISIBLE
        }
    }
}
