package app.browser.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.jakewharton.rxbinding4.view.clicks
import com.renritor.instasave.igsave.ins.R

/**
 * The Home tab: the link input with its search and paste buttons, the loading state, the download
 * progress, the preview card of the current post and the native ad slot. The observers and click
 * consumers of this package do the work; this class registers them.
 */
class HomeFragment : Fragment() {

    /**
     * These are set in onViewCreated. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: AppCompatEditText
    lateinit var cardview: View
    lateinit var loadViewModel: PostDownloadViewModel
    lateinit var templateView: TemplateView

    // at most one login prompt and one media-selection dialog
    @JvmField var loginDialog: AlertDialog? = null
    @JvmField var selectDialog: AlertDialog? = null

    // set when a link came from another tab; the next load start then keeps the current page
    @JvmField var urlSubmitted = false
    /**
     * A second name for urlSubmitted. Reading or setting either one uses the same field.
     */
    var suppressReset by this::urlSubmitted

    /**
     * This holds views of one view instance. It is cleared in onDestroyView so a recreated view
     * never gets stale views.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText = view.findViewById(R.id.edit_text)
        cardview = view.findViewById(R.id.cardview)
        templateView = view.findViewById(R.id.template_view)

        // Scoped to this fragment, so it outlives a recreated view but not the fragment itself.
        loadViewModel = ViewModelProvider(this).get(PostDownloadViewModel::class.java)
        // the view model shows the interstitial on this activity before opening the viewer
        loadViewModel.activity = requireActivity()

        // The observers follow the view lifecycle, so they stop at onDestroyView and are not added
        // twice when the view is made again.
        val owner = viewLifecycleOwner
        loadViewModel.progressLiveData.observe(owner, ProgressObserver(this))
        loadViewModel.colorLiveData.observe(owner, TextColorObserver(this))
        loadViewModel.captionLiveData.observe(owner, ContentTextObserver(this))
        loadViewModel.usernameLiveData.observe(owner, UsernameObserver(this))
        loadViewModel.avatarLiveData.observe(owner, ProfilePicObserver(this))
        loadViewModel.urlLiveData.observe(owner, ImageLoadObserver(this))
        loadViewModel.loadingLiveData.observe(owner, VideoLtVisibilityObserver(this))
        loadViewModel.multiLiveData.observe(owner, ManyPicVisibilityObserver(this))
        loadViewModel.showResultLiveData.observe(owner, CardVisibilityObserver(this))
        loadViewModel.doneLiveData.observe(owner, CardVisibilityObserver2(this))
        loadViewModel.showTipLiveData.observe(owner, ContentFlagObserver(this))
        loadViewModel.showTip2LiveData.observe(owner, ContentHideObserver(this))
        loadViewModel.flagOneLiveData.observe(owner, LoginDialogObserver(this))
        loadViewModel.showSelectLiveData.observe(owner, SelectDownloadObserver(this))
        // doneLiveData has a second observer here. Both run on each change.
        loadViewModel.doneLiveData.observe(owner, PostDetailObserver(this))
        loadViewModel.queueBusyLiveData.observe(owner, ResetOnLoadObserver(this))
        loadViewModel.titleLiveData.observe(owner, PendingUrlObserver(this))

        view.findViewById<View>(R.id.search).clicks().subscribe(SearchListener(this))
        view.findViewById<View>(R.id.paste).clicks().subscribe(ClipboardPasteConsumer(this))
        cardview.clicks().subscribe(ReloadConsumer(this))

        // One native ad request is made per view creation. A failed load goes to AdErrorListener.
        AdLoader.Builder(requireContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd(NativeAdLoadedListener(this))
            .withAdListener(AdErrorListener())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // a link shared into the app, or one on the clipboard, is loaded on coming back
        requireView().post(ShareTextRunnable(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /** Back from LoginInstagram with a session: the link in the input is loaded again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 must match the request code used to start LoginInstagram. Any other result,
        // including a cancelled login, does nothing.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            loadViewModel.submitUrl(editText.text.toString())
        }
    }

    /** Looks a view of this fragment's layout up once, then serves it from the cache. */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    fun setLoading(loading: Boolean) {
        // If no loading view is found, the call does nothing.
        findCachedViewById(R.id.loading)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    // The same two members under the names some observers use.
    fun showLoading(loading: Boolean) = setLoading(loading)

    fun findViewById(id: Int): View? = findCachedViewById(id)

    companion object {
        // class-init markers the observers read; the value is never used
        const val classInit = 0
        const val INIT_FLAG = 0
    }
}

/** BrowserFragment, as some Kotlin files name it, is this class. */
typealias BrowserFragment = HomeFragment
