/*
 * Holds the media of a post offered for selection, tracks which items are checked, and downloads
 * the checked ones. markDownloaded and refreshChecked keep item states and checkedCount in step
 * with mediaItems, and onPostSelected re-runs the count whenever the adapter reports a change.
 * startDownload builds a PostBean from the checked items, creates one FileDownloader task per
 * media URL and runs the tasks in order through downloadQueue. The queue's listener hands each
 * finished task to DownloadTask on a single background thread.
 */
package app.browser.ui.dialog

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.AppHelper
import app.ads.DownloadHelper
import app.browser.ui.DownloadAdapter
import app.instagram.postsync.PostBean
import com.renritor.instasave.igsave.ins.MyApp
import com.renritor.instasave.igsave.ins.R
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostInfo
import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SelectPostViewModel(
    application: Application
) : AndroidViewModel(application), PostSelectListener {

    var downloadHelper: DownloadHelper = (application as MyApp).appContainer.downloadHelper

    var postInfo :BrowserPostInfo? = null
    var downloadingInfo :BrowserPostInfo? = null
    var mediaItems: ArrayList<BrowserPostMediaBean> = ArrayList()
    var mediaLiveData = MutableLiveData<ArrayList<BrowserPostMediaBean>>()
    var checkedCount = ObservableInt(0)
    var loadingState = ObservableBoolean(false)
    val loadingLiveData = MutableLiveData<Boolean>(false)
    val errorLiveData = MutableLiveData<Boolean>(false)
    var checkedMedia : List<BrowserPostMediaBean> = mutableListOf()
    /**
     * A single thread runs every DownloadTask, so finished downloads are handled one at a time, in
     * the order they complete.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The video URL is checked when it is present, otherwise the display URL. Only a positive
     * result changes the state, so this never clears a downloaded mark.
     */
    fun markDownloaded(m: BrowserPostMediaBean) {
        if (if (m.videoUrl.isNotEmpty()) {
                this.downloadHelper.isDownloaded(m.videoUrl)
            } else {
                this.downloadHelper.isDownloaded(m.displayUrl)
            }
        ) {
            m.state = BrowserPostMediaBean.STATE_DOWNLOADED
        }
    }

    fun refreshChecked() {
        // Items in any other state, including downloaded ones, are left out, so checkedCount
        // counts only checked items.
        checkedMedia = mediaItems.filter {
            it.state == BrowserPostMediaBean.STATE_CHECKED
        }
        checkedCount.set(checkedMedia.size)
    }
    val downloadListener: FileDownloadListener = object : DownloadAdapter() {
        var pendingUrls=ArrayList<String>()
        var doneUrls=ArrayList<String>()
        override fun completed(task: BaseDownloadTask) {
            // Relies on every task's tag being the MediaItem that startDownload attaches.
            val bean = task.tag as DownloadAdapter.MediaItem
            executor.execute(
                DownloadTask(task, this@SelectPostViewModel, bean, this)
            )
        }

        override fun error(task: BaseDownloadTask, e: Throwable?) {
            e?.printStackTrace()
            downloadingInfo = null
        }
    }

    fun startDownload(insItem: BrowserPostInfo) {

        val postInfo = PostBean().apply {
            profilePic = insItem.infoRes.headUrl
            name = insItem.infoRes.userName
            text = insItem.infoRes.describe

            // The random UUID gives each download batch its own url value.
            url = UUID.randomUUID().toString()
            time = (System.currentTimeMillis() / 1000)
            var mediaUrls = ""
            // Each checked item adds its video URL, or else its display URL, followed by a comma:
            // items a and b give "a,b," with a trailing comma.
            for (path in checkedMedia.map { if (it.videoUrl.isNotEmpty()) it.videoUrl else it.displayUrl }) {
                mediaUrls += "$path,"
            }
            setMediaUrls(mediaUrls)
        }

        AppHelper.showToast(R.string.tip_start_download)
        val postFiles: ArrayList<String>? = postInfo.getMediaUrls()
        val downloadItems = ArrayList<BaseDownloadTask>()
        if (postFiles != null) {
            val size = postFiles.size
            var index = 0
            while (index < size) {
                // Each file goes under AppHelper.getDownloadDir with a name derived from its URL.
                // The false passed to setPath marks the path as a file, not a directory.
                val path = AppHelper.getDownloadDir() + File.separator + AppHelper.getFileName(postFiles[index])
                AppHelper.log("path $path")
                val downloadItem = FileDownloader.getImpl().create(postFiles[index])
                downloadItem.setPath(path, false)
                // The tag records the index, the total, the path and the PostBean, so the
                // completed callback knows which item of which batch finished; three files get
                // indices 0 to 2, each with total 3.
                downloadItem.tag = DownloadAdapter.MediaItem(
                    index,
                    postFiles.size,
                    path,
                    postInfo
                )
                downloadItems.add(downloadItem)
                index++
            }
        }
        // Each failed task is retried once before error is reported.
        downloadQueue.setAutoRetryTimes(1)
        val downloadQueue1 = downloadQueue
        val tasks = arrayOfNulls<BaseDownloadTask>(downloadItems.size)
        downloadItems.toArray(tasks)
        // downloadSequentially runs the tasks one after another, and start then launches the
        // queue.
        downloadQueue1.downloadSequentially(*tasks)
        downloadQueue.start()
    }

    /**
     * Property initializers run in declaration order, so downloadListener already exists when this
     * queue is built with it.
     */
    val downloadQueue
            : FileDownloadQueueSet = FileDownloadQueueSet(downloadListener)
    val pendingInfos=LinkedList<BrowserPostInfo>()
    /**
     * Any selection change recomputes the checked list and its count from mediaItems.
     */
    override fun onPostSelected(post: BrowserPostMediaBean) {
        this.refreshChecked()
    }
}
