/*
 * Drives PostDownloadViewModel under Robolectric against a local server from TestSupport. Each
 * test checks the model's LiveData, the download helper's saved posts and the latest toast. Tests
 * submit links, then poll with TestSupport.waitFor until a flag or a saved post appears, since
 * loading finishes off the test's own flow.
 */
package app.browser.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renritor.instasave.igsave.ins.MyApp
import com.renritor.instasave.igsave.ins.R
import com.renritor.instasave.igsave.ins.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** Home's download flow through PostDownloadViewModel, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    private lateinit var app: MyApp
    private lateinit var base: String

    @Before
    fun setUp() {
        base = TestSupport.startServer()
        app = ApplicationProvider.getApplicationContext()
        TestSupport.connectDownloader()
    }

    private fun lastToast(): String? {
        // Posted toasts only show after the main looper runs, so it is idled before reading.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun singleImageLinkEndsSavedWithLocalUri() {
        val vm = PostDownloadViewModel(app)
        val progress = ArrayList<Int>()
        // observeForever needs no lifecycle, so every progress value is recorded in order.
        vm.progressLiveData.observeForever { progress.add(it) }
        vm.submitUrl("$base/p/DsingleImg1/")
        TestSupport.waitFor({ vm.doneLiveData.value == true }, 20000)
        val saved = app.appContainer.downloadHelper.postsLiveData.value!!.first
        assertEquals("$base/p/DsingleImg1/", saved.url)
        assertEquals(listOf("$base/media/red.jpg"), saved.downloadedUrls)
        assertTrue(saved.localUris.startsWith("file:"))
        // Progress must reach 1 at some point and end at 0.
        assertTrue(progress.contains(1) && progress.last() == 0)
        assertEquals(app.getString(R.string.tip_downloaded), lastToast())
    }

    @Test
    fun invalidLinkTurnsRedAndQueuesNothing() {
        val vm = PostDownloadViewModel(app)
        vm.submitUrl("hello there")
        // These checks run right after submitUrl with no wait. Rejecting text that is not a link
        // therefore happens synchronously and leaves currentUrl empty.
        assertEquals(R.color.red, vm.colorLiveData.value)
        assertEquals(app.getString(R.string.tip_illegal_url), lastToast())
        assertEquals("", vm.currentUrl)
    }

    @Test
    fun reelLinkIsReadAsPostAndALinkSentWhileLoadingIsQueued() {
        val vm = PostDownloadViewModel(app)
        vm.submitUrl("$base/reel/DsingleImg1/")
        // A /reel/ link is rewritten to the /p/ form of the same code.
        assertEquals("$base/p/DsingleImg1/", vm.currentUrl)
        vm.submitUrl("$base/p/DvideoHtml1/")
        // The second link arrives while the first is loading, so it only gets the busy toast and
        // is queued; both posts end up saved.
        assertEquals(app.getString(R.string.com_running), lastToast())
        val helper = app.appContainer.downloadHelper
        TestSupport.waitFor({ helper.postsLiveData.value?.any { it.url == "$base/p/DvideoHtml1/" } == true }, 30000)
        assertTrue(helper.postsLiveData.value!!.any { it.url == "$base/p/DsingleImg1/" })
    }

    @Test
    fun failingPageWithoutCookieAsksForLogin_aLinkQueuedBehindItStillLoads() {
        val vm = PostDownloadViewModel(app)
        vm.submitUrl("$base/p/Dunknown0001/")
        vm.submitUrl("$base/p/DsingleImg1/")
        // Dunknown0001 fails to load and raises flagOne; the link queued behind it is then loaded
        // to done.
        TestSupport.waitFor({ vm.flagOneLiveData.value == true }, 20000)
        TestSupport.waitFor({ vm.doneLiveData.value == true }, 20000)
        assertEquals("$base/p/DsingleImg1/", app.appContainer.downloadHelper.postsLiveData.value!!.first.url)
    }

    @Test
    fun loadFailedEventWhileLoadingStartsTheQueuedLink() {
        val vm = PostDownloadViewModel(app)
        vm.submitUrl("$base/p/Dunknown0001/")
        vm.submitUrl("$base/p/DsingleImg1/")
        // Calling the error consumer directly moves currentUrl to the queued link at once.
        PostDownloadViewModel.LoadErrorConsumer(vm).accept(Exception("no post"))
        assertEquals("$base/p/DsingleImg1/", vm.currentUrl)
        TestSupport.waitFor({ vm.doneLiveData.value == true }, 20000)
    }

    @Test
    fun networkFailureGivesItsToast() {
        // ServerSocket(0) takes a free port and use closes it, so connections there are refused.
        // The instagram.url property points the app at that port.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("instagram.url", "http://127.0.0.1:$closedPort")
        val vm = PostDownloadViewModel(app)
        vm.submitUrl("https://www.instagram.com/p/DsingleImg1/")
        val expected = app.getString(R.string.toast_network_error)
        TestSupport.waitFor({ lastToast() == expected }, 20000)
    }
}
