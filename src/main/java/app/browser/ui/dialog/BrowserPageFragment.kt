package app.browser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ads.AppHelper
import app.browser.ui.PostDownloadViewModel
import app.instagram.postsync.PostBean
import com.renritor.instasave.igsave.ins.R
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostInfo
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The browser tab: a WebView that starts at Instagram and loads the links the app sends it. Its
 * menu opens the help sheet, and, on a post's page, the select sheet with that post's media.
 */
class BrowserPageFragment : Fragment() {

    // The help sheet closes itself; once it is no longer added, "help" shows a new one.
    var helpDialog: BrowserHelpDialog? = null
        get() = field?.takeIf { it.isAdded }

    lateinit var viewModel: PostSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's menu callbacks are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_browser_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        // Links open in this WebView; each new page refreshes the menu, whose select item is shown
        // on a post's page only.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Posted rather than called directly, so the menu refresh runs after WebView has
                // finished this callback.
                view.post(InvalidateMenuRunnable(this@BrowserPageFragment))
            }
        }
        // The trailing slash is added here because getInstagramUrl has none.
        webView.loadUrl(AppHelper.getInstagramUrl() + "/")

        viewModel = ViewModelProvider(this).get(PostSelectViewModel::class.java)
        viewModel.urlLiveData.observe(viewLifecycleOwner, UrlLoadObserver(this))
        viewModel.dialogLiveData.observe(viewLifecycleOwner) {
            // Comparing with true also skips a null value.
            if (it == true) {
                // When no page has loaded yet, the url is null and "" is passed.
                showSelectDialog(webView.url ?: "")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_browser, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val webView = view?.findViewById<WebView>(R.id.webview)
        // Before the view exists the url is null, and isValidUrl gives false for null, so the item
        // is hidden.
        menu.findItem(R.id.action_browser_select).isVisible = AppHelper.isValidUrl(webView?.url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_browser_select -> {
                viewModel.repository.dialog.value = true
                true
            }
            R.id.action_browser_help -> {
                viewModel.repository.openUrlEvent.value = "help"
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the select sheet at once in its loading state; the post is read in the background and
     * its media then fill the sheet.
     */
    private fun showSelectDialog(link: String) {
        // Reset the event so the sheet is not opened twice
        viewModel.repository.dialog.value = false
        val dialog = SelectPostDialog()
        // showNow commits at once, unlike show, so the sheet is already added when its state is
        // set below.
        dialog.showNow(childFragmentManager, "select")
        dialog.viewModel.loadingLiveData.value = true
        // the post is read as Home reads it, through its view model's scrape
        val reader = ViewModelProvider(this).get(PostDownloadViewModel::class.java)
        // The scrape runs on an io thread. Its result and its errors come back on the main thread,
        // where LiveData setValue is allowed.
        Observable.fromCallable { reader.scrapePost(link) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                showPost(dialog, post)
            }, { e ->
                e.printStackTrace()
                // On failure the sheet stays open. Its loading flag stays true, and the error flag
                // is set.
                dialog.viewModel.errorLiveData.value = true
            })
    }

    private fun showPost(dialog: SelectPostDialog, post: PostBean) {
        val mediaUrls = post.getMediaUrls()
        dialog.viewModel.postInfo =
            BrowserPostInfo(BrowserPostInfo.InfoRes(post.profilePic, post.name, post.text, mediaUrls))
        // Each media url becomes one entry, in the post's order.
        for (url in mediaUrls) {
            // A video is told by its .mp4 file, as MultiDownloadCompleteRunnable tells it.
            dialog.addMedia(
                if (url.contains(".mp4")) BrowserPostMediaBean("", url) else BrowserPostMediaBean(url, "")
            )
        }
        // Loading ends only after every media item has been added.
        dialog.viewModel.loadingLiveData.value = false
    }
}
