/*
 * Turns a submitted post link into media files saved on the device. Links go into a wait queue
 * that holds no duplicates. handleEvent is a state machine over idle, loading and fetched that
 * takes one link at a time, scrapes it on an I/O thread with scrapePost, and gets the result back
 * on the main thread through ResultConsumer, LoadErrorConsumer and CompleteRunnable. A single-item
 * post is downloaded at once by startDownload through a sequential FileDownloader queue, whose
 * listener merges per-file progress into one 0..100 figure and reports errors back as events. A
 * failed download, and the success event, return the machine to idle and pull the next queued
 * link, while the LiveData fields carry the results to the UI.
 */
package app.browser.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.renritor.instasave.igsave.ins.AppHelper
import app.ads.links.LinkParseException
import com.renritor.instasave.igsave.ins.MyApp
import com.renritor.instasave.igsave.ins.R
import com.renritor.instasave.igsave.ins.ViewActivity
import com.renritor.instasave.igsave.ins.parse.new_.IGEmbedBean
import com.renritor.instasave.igsave.ins.scraper.EmbedScraper
import com.renritor.instasave.igsave.ins.scraper.MediaEntry
import com.renritor.instasave.igsave.ins.scraper.PostBuilder
import com.renritor.instasave.igsave.ins.scraper.PostFactory
import app.instagram.postsync.PostBean
import app.instagram.postsync.PostApi
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.LinkedList
import java.util.Stack
import java.util.concurrent.Executors
import org.jsoup.Jsoup
import retrofit2.Retrofit

/**
 * ViewModel for the download screen; it reaches the download helper by casting the Application to
 * MyApp, and that cast throws if the app runs with another Application class.
 */
class PostDownloadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds a post with several media items while the selection UI is shown; handleEvent sets it
     * and leaves the state at loading.
     */
    @JvmField var pendingPost: PostBean? = null
    /**
     * When null, eventOpenViewer skips the interstitial and starts ViewActivity directly.
     */
    var activity: Activity? = null
    /**
     * Last post reported as downloaded; eventOpenViewer opens its url.
     */
    @JvmField var currentPost: PostBean? = null

    // states and events are drawn from one counter, so every value is distinct
    private var stateCounter = 1
    /**
     * Receives each successfully downloaded post through save, and supplies the sources of
     * titleLiveData and countLiveData.
     */
    @JvmField var repository = (application as MyApp).appContainer.downloadHelper
    /**
     * Declaration order fixes the numbers: the counter starts at 1, so stateIdle is 1,
     * stateLoading 2 and stateFetched 3, and the events below take 4 through 10.
     */
    private val stateIdle = stateCounter++
    private val stateLoading = stateCounter++
    @JvmField val stateFetched = stateCounter++

    @Suppress("PrivatePropertyName")
    @set:JvmName("assignState")
    var state = stateIdle

    /**
     * handleEvent reads an event only inside the branch of the current state; an event that branch
     * does not handle is dropped.
     */
    @JvmField val eventLoadSuccess = stateCounter++
    @JvmField val eventLoadFailed = stateCounter++
    @JvmField val eventOpenViewer = stateCounter++
    @JvmField val eventDownloadQueued = stateCounter++
    @JvmField val eventShowFirstTip = stateCounter++
    @JvmField val eventShowSecondTip = stateCounter++
    @JvmField val eventSelectItem: Int = stateCounter++

    private var disposables = CompositeDisposable()
    /**
     * Link now being scraped or downloaded; it is empty while idle because setState(stateIdle)
     * clears it. submitUrl ignores a link equal to it, and scrapePost reads it by default.
     */
    @JvmField var currentUrl = ""

    /**
     * A single thread, so completed files are processed one at a time in the order their downloads
     * complete.
     */
    private val executor = Executors.newSingleThreadExecutor()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Overall download percentage; 0 resets it and startDownload sets 1 when downloading begins.
     */
    val progressLiveData = MutableLiveData<Int>()
    val busyLiveData = MutableLiveData<Boolean>()
    @JvmField
    val urlLiveData = MutableLiveData<String>()
    @JvmField
    val loadingLiveData = MutableLiveData<Boolean>()
    val captionLiveData = MutableLiveData<String>()
    val usernameLiveData = MutableLiveData<String>()
    val avatarLiveData = MutableLiveData<String>()
    @JvmField
    val flagOneLiveData = MutableLiveData<Boolean>()
    /**
     * True from the moment a link is dequeued until its scrape completes or fails.
     */
    val queueBusyLiveData = MutableLiveData<Boolean>()
    val colorLiveData = MutableLiveData<Int>()
    val showResultLiveData = MutableLiveData<Boolean>()
    @JvmField
    val showSelectLiveData = MutableLiveData<Boolean>()
    val showTipLiveData = MutableLiveData<Boolean>()
    val showTip2LiveData = MutableLiveData<Boolean>()
    val multiLiveData = MutableLiveData<Boolean>()
    val doneLiveData = MutableLiveData<Boolean>()
    /**
     * Identity maps that expose the repository's LiveData as read-only; Transformations.map only
     * runs while the result is observed.
     */
    val titleLiveData: LiveData<String> = Transformations.map(repository.dataLiveData) {
        it
    }
    val countLiveData: LiveData<Boolean> = Transformations.map(repository.flagLiveData) {
        it
    }
    /**
     * Links waiting to be scraped, oldest first; enqueueUrl adds and handleEvent removes, both
     * while holding queueLock.
     */
    private val waitQueue = LinkedList<String>()
    /**
     * Retrofit requires a base URL that ends in a slash, hence the appended separator; the embed
     * page comes back as a raw body that scrapePost reads as text.
     */
    private val webservice: PostApi =
        Retrofit.Builder().baseUrl(AppHelper.getInstagramUrl() + "/").build().create(PostApi::class.java)

    /**
     * Only the identity of this object matters: it is the monitor for adding to and removing from
     * waitQueue.
     */
    private val queueLock = ""

    /**
     * One listener for every task in downloadManager; each task's tag is the
     * DownloadAdapter.MediaItem built in startDownload, and the casts below rely on that.
     */
    private val downloadAdapter: FileDownloadListener = object : DownloadAdapter() {

        private val firstList = ArrayList<String>()
        private val secondList = ArrayList<String>()

        override fun onDownloadComplete(item: BaseDownloadTask) {


            val holder = item.tag
            val bean = holder as DownloadAdapter.MediaItem

            // Follow-up work for the finished file runs on the executor thread, given the task,
            // this ViewModel, its MediaItem and this listener.
            executor.execute(
                FileCleanupRunnable(
                    item,
                    this@PostDownloadViewModel,
                    bean,
                    this
                )
            )
        }

        override fun onDownloadError(item: BaseDownloadTask, e: Throwable?) {

            e?.printStackTrace()
            // Any failed file raises eventLoadFailed; from fetched this goes idle, shows an error
            // toast and starts the next queued link. That branch does not read the object
            // argument.
            handleEvent(eventLoadFailed, "")
        }

        override fun onDownloadProgress(item: BaseDownloadTask, soFar: Int, total: Int) {


            val holder = item.tag
            val bean = holder as DownloadAdapter.MediaItem
            val count = bean.count
            val index = bean.index
            // every file owns an equal slice of the overall 0..100 range
            val step = 100.0 / count
            // Example with 3 files: step is 33.33 and its truncation 33, so index 2 starts at 66;
            // halfway through that file gives 0.5 × 33.33 + 66 = 82.67, posted as 82. With one
            // file, step is 100 and offset 0.
            val offset = (index * step.toInt()).toDouble()

            val result = (soFar.toDouble() / total.toDouble() * step + offset).toInt()
            if (result > 1) {
                progressLiveData.postValue(result)
            }
        }
    }

    /**
     * Runs the tasks built by startDownload and reports every one of them to downloadAdapter.
     */
    val downloadManager: FileDownloadQueueSet = FileDownloadQueueSet(downloadAdapter)

    /**
     * Acts on an event according to the current state. obj is a PostBean for eventLoadSuccess and
     * eventSelectItem, and a link for eventDownloadQueued in loading or fetched. Branches that do
     * not return fall through to the idle reset at the end. Several branches end by raising
     * eventDownloadQueued, which after the state change pulls the next link.
     */
    fun handleEvent(event: Int, obj: Any) {

        when (state) {

            stateFetched -> {
                // The state goes idle before the nested eventDownloadQueued, so that call takes
                // the idle branch and starts the next queued link instead of queueing an empty
                // one.
                if (event == eventLoadSuccess) {

                    setState(stateIdle)

                    val bean = obj as PostBean
                    repository.save(bean)

                    progressLiveData.postValue(0)
                    AppHelper.openUrl(bean.url)
                    currentPost = bean
                    doneLiveData.postValue(true)
                    AppHelper.hasDownloaded = true
                    handleEvent(eventDownloadQueued, "")

                } else if (event == eventLoadFailed) {

                    setState(stateIdle)
                    AppHelper.showToast(R.string.com_occur_error)
                    progressLiveData.postValue(0)
                    doneLiveData.postValue(false)

                    handleEvent(eventDownloadQueued, "")

                } else if (event == eventDownloadQueued) {

                    // While a download runs, a new link is only queued; it is picked up after this
                    // one ends.
                    val url = obj as String
                    enqueueUrl(url)
                    AppHelper.showToast(R.string.com_running)
                }

                return
            }

            stateLoading -> {

                // A failed load ends loading: the busy flag clears, the state returns to idle and
                // the next queued URL starts.
                if (event == eventLoadFailed) {
                    queueBusyLiveData.value = false
                    setState(stateIdle)
                    handleEvent(eventDownloadQueued, "")
                    return
                }

                // Scrape result: a post with more than one media URL waits for the user's choice
                // and stays loading, while a single-item post downloads now and moves to fetched,
                // where the listener's events end it.
                if (event == eventSelectItem) {

                    val bean = obj as PostBean

                    AppHelper.log(bean.mediaUrlsText)

                    if (bean.getMediaUrls().size > 1) {

                        pendingPost = bean
                        showSelectLiveData.postValue(true)

                        return
                    }

                    startDownload(bean)

                    showResultLiveData.postValue(true)

                    setState(stateFetched)

                    return
                }

                // Both tip events post their flag and then leave the when, so they also reach
                // setState(stateIdle) at the end of the method, which clears currentUrl.
                if (event == eventShowFirstTip) {

                    showTipLiveData.postValue(true)
                } else if (event == eventShowSecondTip) {

                    showTip2LiveData.postValue(true)
                } else {

                    if (event != eventDownloadQueued) {
                        return
                    }

                    // As in fetched, the link is queued; when submitUrl has just added it, the
                    // duplicate check in enqueueUrl makes this a no-op.
                    val url = obj as String
                    enqueueUrl(url)
                    AppHelper.showToast(R.string.com_running)
                    return
                }
            }

            stateIdle -> {

                if (event == eventOpenViewer) {

                    try {
                        val act = activity

                        // Without an activity, or when the ad flags rule out an interstitial, the
                        // viewer opens directly; otherwise the interstitial is shown and the post
                        // opened through AppHelper.
                        when {
                            act == null || AppHelper.adClosed || AppHelper.interstitialAd == null || AppHelper.adLoading -> {
                                if (currentPost != null) {
                                    val intent = Intent(MyApp.getAppContext(), ViewActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("url", currentPost?.url)
                                    intent.putExtras(bundle)
                                    // The intent starts from the application context, which is not
                                    // an Activity, and Android needs this flag for that.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApp.getAppContext().startActivity(intent)
                                }
                            }

                            else -> {
                                AppHelper.showInterstitial(act)

                                val post = currentPost

                                if (post != null) {
                                    AppHelper.openPost(post.url)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while opening are printed and swallowed; the state stays idle.
                        e.printStackTrace()
                    }
                    return
                }

                // Only eventDownloadQueued starts work in idle, and its obj is not read because
                // the next link comes from the queue.
                if (event != eventDownloadQueued) {
                    return
                }

                // Loading is set before the queue check; with an empty queue the code falls
                // through to setState(stateIdle), so the machine stays idle.
                setState(stateLoading)

                if (waitQueue.isNotEmpty()) {
                    queueBusyLiveData.value = true
                    val tmp =
                        synchronized(queueLock) { waitQueue.removeFirst() }

                    // This must be set before subscribing, because ScrapeFunction ignores its
                    // argument and scrapes currentUrl.
                    currentUrl = tmp

                    // The blocking network call runs on the I/O scheduler, and the result, error
                    // and completion come back on the main thread, where the handlers' setValue
                    // calls must run.
                    val disposable = Observable.just(tmp)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(ScrapeFunction(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            app.browser.ui.ResultConsumer(this),
                            app.browser.ui.LoadErrorConsumer(this),
                            app.browser.ui.CompleteRunnable(this)
                        )

                    disposables.add(disposable)

                    return
                }
            }

            else -> return
        }

        setState(stateIdle)
    }

    /**
     * Entry point for a pasted link; /reel/ links are rewritten to /p/ first, so both forms of a
     * post's link become the same queue entry.
     */
    fun submitUrl(originUrl: String) {

        val validUrl = originUrl.replace("/reel/", "/p/")

        if (AppHelper.isValidUrl(validUrl)) {

            // A link equal to the one in progress is dropped; once setState(stateIdle) clears
            // currentUrl, the same link can be submitted again.
            if (validUrl != currentUrl) {
                enqueueUrl(validUrl)
                // In idle this starts the queue at once; in loading or fetched the second enqueue
                // of validUrl finds the entry just added and returns.
                handleEvent(eventDownloadQueued, validUrl)
            }

            return
        }

        // An invalid link only turns the input red and shows a tip; nothing is queued.
        colorLiveData.value = R.color.red
        AppHelper.showToast(R.string.tip_illegal_url)
    }

    fun load(url: String) = submitUrl(url)

    /**
     * Blocks on the network, so it runs on the I/O thread. It tries EmbedScraper on the captioned
     * embed page first and parses the same HTML itself when that throws or yields no media URLs.
     * It throws LinkParseException for a WatchOnInstagram page or when no script yields a post;
     * any other exception propagates to LoadErrorConsumer.
     */
    fun scrapePost(currentUrl: String? = this.currentUrl): PostBean {
        // The marker shows where the shortcode begins: /reel/ or /tv/ if present, otherwise /p/.
        val chunk1: String? =
            if (currentUrl?.contains("/reel/") == true) {
                "/reel/"
            } else {
                if (currentUrl?.contains("/tv/") == true) {
                    "/tv/"
                } else {
                    "/p/"
                }

            }
        // Example: for a link ending in /p/ABC123/?x=1, splitting on /p/ leaves ABC123/?x=1, whose
        // part before the next slash is ABC123, so the request goes to the base URL plus
        // /p/ABC123/embed/captioned/. A link without its marker splits into one part, and get(1)
        // throws.
        val url =
            AppHelper.getInstagramUrl() + "/p/" + currentUrl?.split(
                chunk1!!
            )?.get(1)?.split("/")?.get(0) + "/embed/captioned/"

        // A synchronous execute works here only because this runs off the main thread; a missing
        // body makes the !! throw.
        val response = webservice.fetchUrl(url).execute()
        val src = response.body()!!.string()

        try {

            val scraper = EmbedScraper()
            AppHelper.log(" scraperEmbedNoLogin   $url")
            val bean: PostBean = scraper.parse(currentUrl, url, src)

            // An empty result counts as a failure so that the fallback below runs.
            if (bean.mediaUrlsText.isNullOrEmpty()) {
                throw Exception("null")
            }

            return bean

        } catch (e: Exception) {

            AppHelper.log(" scraperEmbedNoLogin1   失败")
            AppHelper.log(" scraperEmbedNoLogin2   $url")

            Jsoup.parse(src)?.let { doc ->

                if (doc.getElementsByClass("WatchOnInstagram").firstOrNull() != null) {
                    // A page with this element ends the scrape with LinkParseException instead of
                    // trying the scripts.
                    throw LinkParseException("Watch on Instagram")
                }

                // Scripts are tried in document order; one without contextJSON is skipped, and the
                // first one that yields a post is returned.
                for (script in doc.getElementsByTag("script")) {

                    val code = script.toString()
                    val relatedPost: PostBean
                    if (code.contains("contextJSON")) {
                        // This check is on the whole page: if any contextJSON there is null, the
                        // HTML elements are parsed instead of the JSON.
                        if (!src.contains("\"contextJSON\":null")) {
                            val firstIndex = code.indexOf("{")
                            val lastIndex = code.lastIndexOf("}")
                            // The text runs from the contextJSON key to the script's last closing
                            // brace, with escaped quotes turned into plain ones so that it can be
                            // read as JSON.
                            var jsonContent =
                                code.substring(
                                    if (code.contains("contextJSON")) {
                                        code.indexOf(
                                            "contextJSON"
                                        )
                                    } else {
                                        firstIndex
                                    }, lastIndex + 1
                                )
                                    .replace(
                                        "\\\"",
                                        "\""
                                    )

                            // Brace matching trims the text to the first complete object. Example:
                            // for contextJSON:{a:{b:1}},x} the depth goes 1, 2, 1, 0 at the four
                            // braces, and the result is {a:{b:1}}, without the key in front or the
                            // text after. Braces inside string values count too.
                            val pairsMap: Stack<Char> = Stack()
                            var firstOccurrenceIndex = -1
                            var lastOccurrenceIndex = -1
                            for (i in jsonContent.indices) {
                                val char = jsonContent[i]
                                if (char == '{') {
                                    pairsMap.push('{')
                                    if (firstOccurrenceIndex == -1) {
                                        firstOccurrenceIndex = i
                                        lastOccurrenceIndex = firstOccurrenceIndex
                                    }
                                } else if (char == '}') {
                                    // A closing brace with nothing open, such as one before the
                                    // first '{', is ignored.
                                    if (pairsMap.isNotEmpty()) {
                                        pairsMap.pop()
                                        lastOccurrenceIndex = i
                                    }
                                }

                                //第一个"{"和最后一个"}"匹配，所以是调用了json.substring(first,last)


                                if (firstOccurrenceIndex != -1 && pairsMap.isEmpty()) {
                                    jsonContent = jsonContent.substring(
                                        firstOccurrenceIndex,
                                        lastOccurrenceIndex + 1
                                    )
                                    break
                                }
                            }

                            AppHelper.log(" jsonContent $jsonContent")


                            //所有就是说，截取的是第一个{contextJSON":... 开始到最后一个}结束，中间即是需要解析的json

                            if (jsonContent.contains("caption_title_linkified")) {
                                // The section from caption_title_linkified up to display_src, the
                                // latter kept, is cut out before Gson parses the text.
                                val startIndex = jsonContent.indexOf("caption_title_linkified")
                                val endIndex = jsonContent.indexOf("display_src", startIndex)

                                jsonContent = jsonContent.substring(0, startIndex) +
                                        jsonContent.substring(endIndex)
                            }

                            var contextJSON: IGEmbedBean? = null

                            // If the first parse fails, a second one runs after every
                            // backslash-backslash-quote becomes backslash-quote; an exception from
                            // that second parse leaves scrapePost.
                            val runCatching = runCatching {

                                contextJSON = Gson().fromJson(jsonContent, IGEmbedBean::class.java)
                            }

                            if (runCatching.isFailure) {

                                contextJSON = Gson().fromJson(
                                    jsonContent.replace("\\\\\"", "\\\""),
                                    IGEmbedBean::class.java
                                )
                            }

                            // If Gson gave null, the builder stays empty except for the origin
                            // URL, and the media check below decides the outcome.
                            val builder = PostBuilder()

                            contextJSON?.let {
                                val context = it.context

                                // Backslashes left by JSON escaping are stripped from this URL and
                                // from every media URL below.
                                builder.setAvatar(context.profilePicUrl.replace("\\", ""))
                                // The username makes a UTF-8 encode and decode round trip, which
                                // gives back the same text for a well-formed string.
                                builder.setUsername(
                                    String(
                                        context.username.toByteArray(
                                            Charsets.UTF_8
                                        ),
                                        Charsets.UTF_8
                                    )
                                )

                                // Only the first caption edge is used; with no edges the caption
                                // is empty.
                                var caption =
                                    it.gqlData.shortcodeMedia.edgeMediaToCaption.edges.firstOrNull()?.node?.text
                                        ?: ""

                                builder.setCaption("")

                                //编码转成中文

                                var escapeIndex = caption.indexOf("\\u")

                                var str = ""

                                while (escapeIndex != -1) {

                                    if (escapeIndex != 0) {
                                        str = str + caption.substring(0, escapeIndex)
                                    }

                                    val hexStart = escapeIndex + 2
                                    val hexEnd = escapeIndex + 6
                                    str += caption.substring(hexStart, hexEnd).toInt(16).toChar()
                                    caption = caption.substring(hexEnd)
                                    escapeIndex = caption.indexOf("\\u")

                                }

                                // Text after the last escape is added at the end.
                                caption = str + caption

                                builder.setCaption(caption)

                                val node = it.gqlData.shortcodeMedia

                                // GraphImage and GraphVideo give one entry each, with the flag
                                // true only for video; any other type is read as a set of
                                // children.
                                when (node.typename) {
                                    "GraphImage" -> {

                                        builder.mediaList.add(
                                            MediaEntry(false).apply {
                                                setUrl(
                                                    node.displayUrl.replace(
                                                        "\\",
                                                        ""
                                                    )
                                                )
                                            }
                                        )
                                    }

                                    "GraphVideo" -> {

                                        builder.mediaList.add(
                                            MediaEntry(true).apply {
                                                setUrl(
                                                    node.videoUrl.replace(
                                                        "\\",
                                                        ""
                                                    )
                                                )
                                            }
                                        )
                                    }

                                    else -> {
                                        val children =
                                            node.edgeSidecarToChildren.edges

                                        for (i in children) {

                                            val entry: MediaEntry
                                            val mediaUrl: String

                                            // Children of any other type are skipped.
                                            when (i.node.typename) {
                                                "GraphImage" -> {
                                                    entry = MediaEntry(false)
                                                    mediaUrl = i.node.displayUrl
                                                }

                                                "GraphVideo" -> {
                                                    entry = MediaEntry(true)
                                                    mediaUrl = i.node.videoUrl
                                                }

                                                else -> {
                                                    continue
                                                }
                                            }

                                            entry.setUrl(mediaUrl.replace("\\", ""))
                                            builder.mediaList.add(entry)
                                        }
                                    }
                                }
                            }

                            // The submitted link, not the embed URL, is recorded as the origin.
                            builder.setOriginUrl(currentUrl)
                            relatedPost = PostFactory.create(builder)
                        } else {
                            // HTML fallback: caption, username, avatar and one media URL are read
                            // from the embed markup.
                            val builder = PostBuilder()

                            doc.getElementsByClass("Caption").firstOrNull()?.let {

                                val username =
                                    it.getElementsByClass("CaptionUsername").text()

                                builder.setUsername(username)

                                // ownText takes only the text directly inside the Caption element,
                                // leaving out its child elements such as the username.
                                val caption =
                                    it.ownText()

                                builder.setCaption(caption)
                            }

                            doc.getElementsByClass("Header").firstOrNull()?.let {
                                it.getElementsByClass("Avatar InsideRing").firstOrNull()?.let { avatar ->
                                    val avatarUrl =
                                        avatar.getElementsByTag("img").firstOrNull()?.attr("src")

                                    builder.setAvatar(avatarUrl.toString())
                                }
                            }

                            doc.getElementsByClass("EmbeddedMedia").firstOrNull()?.let {
                                // A video element is used ahead of an image; only the first of
                                // either is read.
                                val videoElement = it.getElementsByTag("video").firstOrNull()

                                if (videoElement != null) {
                                    val videoUrl = videoElement.attr("src")

                                    builder.mediaList.add(
                                        MediaEntry(true).apply {
                                            setUrl(
                                                videoUrl
                                            )
                                        }
                                    )
                                } else {
                                    val imgUrl =
                                        it.getElementsByTag("img").firstOrNull()?.attr("src")

                                    if (imgUrl != null) {
                                        builder.mediaList.add(
                                            MediaEntry(false).apply {
                                                setUrl(
                                                    imgUrl
                                                )
                                            }
                                        )
                                    }
                                }
                            }

                            builder.setOriginUrl(currentUrl)
                            relatedPost = PostFactory.create(builder)
                            // A script that gave no media lets the loop go on to the next script
                            // instead of failing.
                            if (builder.mediaList.isEmpty()) {
                                continue
                            }
                        }
                    } else {
                        continue
                    }

                    // A post without media URLs ends the scrape with an exception; no further
                    // scripts are tried.
                    if (relatedPost.mediaUrlsText.isNullOrEmpty()) {
                        throw Exception("null")
                    }

                    return relatedPost
                }
            }

            // Reached when no script produced a post.
            throw LinkParseException("no post in $currentUrl")
        }
    }

    /**
     * Builds one task per media URL, each saved under the save directory with a name from
     * AppHelper, and runs them one after another. The tag carries index, count, path and post to
     * the listener, which uses index and count for progress.
     */
    fun startDownload(post: PostBean) {

        val mediaList = post.getMediaUrls()
        val tasks = ArrayList<BaseDownloadTask>()

        if (mediaList != null) {

            for (i in mediaList.indices) {

                val filePath =
                    AppHelper.getSaveDir() + File.separator + AppHelper.getFileName(mediaList[i])

                AppHelper.log("path $filePath")

                FileDownloader.getImpl().create(mediaList[i]).apply {
                    // false marks the path as a file path, not a directory.
                    setPath(
                        filePath,
                        false
                    )

                    setTag(
                        DownloadAdapter.MediaItem(
                            i,
                            mediaList.size,
                            filePath,
                            post
                        )
                    )

                    tasks.add(this)
                }
            }
        }

        // Each task is retried once before its error reaches onDownloadError.
        downloadManager.setAutoRetryTimes(1)
        downloadManager.downloadSequentially(tasks)
        downloadManager.start()

        captionLiveData.postValue(post.text)
        usernameLiveData.postValue(post.name)
        avatarLiveData.postValue(post.profilePic)

        multiLiveData.postValue(mediaList.size > 1)

        // 1 shows that downloading has begun; the listener posts only values above 1, so this
        // stays until real progress passes it.
        progressLiveData.postValue(1)
    }

    /**
     * Appends a link unless an equal one is already waiting; the scan and the add both run under
     * queueLock. A link already taken from the queue is not in it, so submitUrl compares against
     * currentUrl separately.
     */
    private fun enqueueUrl(url: String) {

        synchronized(queueLock) {

            for (i in waitQueue) {

                if (i == url) {

                    AppHelper.log("已经存在队列 $url")

                    return
                }
            }

            waitQueue.addLast(url)
        }
    }

    /**
     * The setter of state is renamed assignState on the JVM because its default name,
     * setState(int), would clash with this method. Going idle clears currentUrl so that the same
     * link can be submitted again.
     */
    fun setState(newState: Int) {

        if (newState == stateIdle) {
            currentUrl = ""
        }

        state = newState
    }

    override fun onCleared() {
        // Scrapes still running are dropped with the screen.
        disposables.dispose()
    }

    /**
     * Gets the scraped post on the main thread and raises eventSelectItem, which the loading state
     * handles.
     */
    open class ResultConsumer(private val self: PostDownloadViewModel) : Consumer<PostBean> {

        override fun accept(post: PostBean) = self.handleEvent(self.eventSelectItem, post)
    }

    /**
     * Any scrape failure becomes eventLoadFailed; in loading this clears the busy flag, goes idle
     * and starts the next link.
     */
    class LoadErrorConsumer(private val self: PostDownloadViewModel) : Consumer<Throwable> {

        override fun accept(t: Throwable) =
            self.handleEvent(self.eventLoadFailed, self.currentUrl)
    }

    /**
     * Runs on the I/O scheduler; it ignores url and scrapes currentUrl, which handleEvent set to
     * the same link before subscribing.
     */
    private class ScrapeFunction(private val self: PostDownloadViewModel) : Function<String, PostBean> {

        override fun apply(url: String): PostBean = self.scrapePost()
    }

    /**
     * Runs after ResultConsumer when a scrape succeeds; a failed scrape ends in LoadErrorConsumer
     * and never reaches this.
     */
    private class CompleteRunnable(private val self: PostDownloadViewModel) : Action {

        override fun run() {

            self.queueBusyLiveData.value = false

            // A single post is downloading now (fetched) and keeps its state; the end of its
            // download starts the next queued URL.
            if (self.state == self.stateFetched) {
                return
            }

            // From idle the next queued URL starts and keeps its loading state. A post waiting
            // for its selection (loading) leaves the queue to the end of its download.
            if (self.state == self.stateIdle) {
                if (self.waitQueue.isNotEmpty()) {
                    self.handleEvent(self.eventDownloadQueued, "")
                    return
                }
            }

            // Reached in loading, while a multi-item post waits for selection, and in idle with an
            // empty queue; either way the state becomes idle and currentUrl is cleared.
            self.setState(self.stateIdle)
        }
    }
}
