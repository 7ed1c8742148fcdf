/*
 * Acts only when the observed value is true, and then resets the browser fragment for a new load.
 * It shows loading, clears both image views through Glide, sets the edit text back to black and
 * hides the card. It then returns the activity's ViewPager to page 0, unless the fragment's
 * suppressReset flag is set.
 */
package app.browser.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.renritor.instasave.igsave.ins.MainActivity
import com.renritor.instasave.igsave.ins.R

class ResetOnLoadObserver(private val fragment: BrowserFragment) : Observer<Boolean> {

    override fun onChanged(aBoolean: Boolean) {
        if (aBoolean) {
            fragment.setLoading(true)
            val glide = Glide.with(fragment)
            // Glide's clear cancels any pending load into the view, so an earlier request cannot
            // fill it later.
            glide.clear(fragment.findCachedViewById(R.id.profile_pic) as AppCompatImageView)
            val glide1 = Glide.with(fragment)
            glide1.clear(fragment.findCachedViewById(R.id.image) as AppCompatImageView)
            fragment.editText.setTextColor(fragment.resources.getColor(R.color.black))
            fragment.cardview.visibility = View.INVISIBLE
            // A pending suppression skips switching back to the first page once
            if (fragment.suppressReset) {
                fragment.suppressReset = false
            } else {
                val activity = fragment.activity as MainActivity
                val viewPager = activity.viewPager
                // Already on page 0 needs no page change.
                if (viewPager.currentItem != 0) {
                    val viewPager2 = activity.viewPager
                    viewPager2.setCurrentItem(0, true)
                }
            }
        }
    }
}
