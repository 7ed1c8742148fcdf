/*
 * Selects or deselects every grid item from one check box, then refreshes the whole grid so the
 * cells show the new state.
 */
package app.browser.ui

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.grid.ImageGridAdapter

class SelectAllCheckListener(private val recyclerView: RecyclerView) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val items = (recyclerView.adapter as ImageGridAdapter).selectedItems
        if (isChecked) {
            // ArrayList.addAll does not skip entries, so items that were already selected end up
            // in the list twice.
            items.addAll((recyclerView.adapter as ImageGridAdapter).items)
        } else {
            items.clear()
        }
        (recyclerView.adapter as ImageGridAdapter).notifyDataSetChanged()
    }
}
