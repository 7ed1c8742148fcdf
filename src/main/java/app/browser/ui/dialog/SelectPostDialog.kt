/*
 * Shows a post's media in a three-column grid inside an expanded, non-draggable, non-cancellable
 * bottom sheet, where the user can check items. Media can arrive through addMedia before the view
 * model exists. Those items wait in pendingMedia until onActivityCreated hands them over, marks
 * those already downloaded and recounts the checked items. After setup, observer classes tied to
 * the view lifecycle watch the loading, error and media LiveData, and the adapter reports
 * selection changes straight to the view model.
 */
package app.browser.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SelectPostListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renritor.instasave.igsave.ins.R
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostInfo
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean

class SelectPostDialog : BottomSheetDialogFragment() {

    lateinit var binding: SelectPostListBinding
    private lateinit var adapter: PostSelectAdapter
    lateinit var viewModel: SelectPostViewModel
    private var viewDestroyed = false

    // Media added before the view model exists is kept here until the view is set up
    private val pendingMedia = ArrayList<BrowserPostMediaBean>()
    /**
     * When not null, this is copied into viewModel.postInfo during onActivityCreated.
     */
    private var pendingInfo: BrowserPostInfo? = null

    /**
     * Null media is dropped on both paths. After setup, each item is marked if already downloaded
     * and appended. The list is then republished through mediaLiveData so observers redraw, and
     * the checked count is recomputed.
     */
    fun addMedia(media: BrowserPostMediaBean?) {
        if (this::viewModel.isInitialized) {
            if (media != null) {
                viewModel.markDownloaded(media)
                viewModel.mediaItems.add(media)
                viewModel.mediaLiveData.value = viewModel.mediaItems
                viewModel.refreshChecked()
            }
        } else {
            if (media != null) {
                pendingMedia.add(media)
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
        isCancelable = false
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this dialog rather than to the
        // activity.
        viewModel = ViewModelProvider(this).get(SelectPostViewModel::class.java)
        binding.setViewModel(viewModel)
        // Giving the binding the view lifecycle owner lets LiveData used in the layout update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        adapter = PostSelectAdapter(ArrayList())
        // The view model is the adapter's listener, so checking an item reaches onPostSelected
        // without going through the dialog.
        adapter.listener = viewModel
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        if (pendingMedia.isNotEmpty()) {
            // The view model takes the pendingMedia list object itself, not a copy, so it shares
            // that list from here on.
            viewModel.mediaItems = pendingMedia
            for (m in pendingMedia) {
                viewModel.markDownloaded(m)
            }
            viewModel.mediaLiveData.value = viewModel.mediaItems
            viewModel.refreshChecked()
        }
        if (pendingInfo != null) {
            viewModel.postInfo = pendingInfo
        }
        viewModel.loadingState.set(true)
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            SelectPostsLoadObserver(this)
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            SelectPostsErrorObserver(this)
        )
        viewModel.mediaLiveData.observe(
            viewLifecycleOwner,
            SelectPostsProgressObserver(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a ContextThemeWrapper applies R.style.Theme_fragment to this layout.
        binding =
            DataBindingUtil.inflate(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        activity,
                        R.style.Theme_fragment
                    )
                ), R.layout.fragment_select_post_list,
                container,
                false
            )
        viewDestroyed = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
