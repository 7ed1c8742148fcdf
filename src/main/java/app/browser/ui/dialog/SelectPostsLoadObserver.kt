package app.browser.ui.dialog

import androidx.lifecycle.Observer

/**
 * Shows the sheet's loading state while the post is being read.
 */
class SelectPostsLoadObserver(
    private val dialog: SelectPostDialog
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // The layout follows the flag: true while reading, false after.
        dialog.viewModel.loadingState.set(it)
    }
}
