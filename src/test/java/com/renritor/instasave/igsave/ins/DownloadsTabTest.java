/*
 * Robolectric tests of the Downloads tab in MainActivity, its row menu and select mode, and of
 * ViewActivity. Each test writes posts straight into the database, has them loaded into the app's
 * DownloadHelper, starts MainActivity on the Downloads page, and waits until the RecyclerView has
 * laid out the expected number of rows. It then acts through row clicks, the popup menu or select
 * mode, confirms the dialog, and checks both the adapter and the stored rows. setUp waits for the
 * app's first load to finish so that seeded posts do not race it.
 */
package com.renritor.instasave.igsave.ins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.renritor.instasave.igsave.ins.ui.main.DownloadsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppHelper;
import app.ads.DownloadHelper;
import app.browser.ui.PostAdapter;
import app.instagram.postsync.InsertPostTask;
import app.instagram.postsync.LoadPostsTask;
import app.instagram.postsync.PostBean;

/** The Downloads tab of MainActivity, its row menu and select mode, and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {
    /**
     * The app container's DownloadHelper, the same one that the started activities use, so the tab
     * lists what its repository holds.
     */
    private DownloadHelper helper;
    /**
     * The shadow application, read for the intents of activities that clicks start.
     */
    private ShadowApplication app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        helper = ((MyApp) RuntimeEnvironment.getApplication()).getAppContainer().downloadHelper;
        app = shadowOf(RuntimeEnvironment.getApplication());
        // the load the app starts with (of the empty database) is over
        TestSupport.waitFor(() -> helper.postsLiveData.getValue() != null, 20000);
    }

    private static PostBean post(String code, String localUris) {
        PostBean post = new PostBean();
        post.url = "https://www.instagram.com/p/" + code + "/";
        post.name = "user_" + code;
        post.text = "caption " + code;
        post.localUris = localUris;
        return post;
    }

    /** Stores the posts, then loads the database as the app does at start. */
    private void seed(PostBean... posts) {
        // Inserts and the load run on a worker thread because Room refuses the main thread; the
        // load then hands the list to the helper.
        TestSupport.onWorker(() -> {
            for (PostBean post : posts) {
                new InsertPostTask(helper.postRepository, post).run();
            }
            new LoadPostsTask(helper.postRepository, helper).run();
            return null;
        });
        // Runs what the load posted to the main looper, so the helper's list is updated before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The database holds n posts once the background deletes are done. */
    private void assertStored(int n) {
        // Deletes finish in the background, so the stored count is polled, with each poll read on
        // a worker thread.
        TestSupport.waitFor(() -> TestSupport.onWorker(() -> helper.postRepository.database.postDao().getAll()).size() == n, 20000);
    }

    private MainActivity activity;

    /** Starts MainActivity and shows the Downloads tab once it lists n rows. */
    private DownloadsFragment openTab(int rows) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the third tab, Downloads; false switches without animation.
        activity.viewPager.setCurrentItem(2, false);
        // getChildCount counts only the laid-out row views, so the wait ends when all expected
        // rows are on screen and not merely in the adapter.
        TestSupport.waitFor(() -> TestSupport.fragment(activity, DownloadsFragment.class) != null
                && TestSupport.fragment(activity, DownloadsFragment.class).binding.recyclerView.getChildCount() == rows, 20000);
        return TestSupport.fragment(activity, DownloadsFragment.class);
    }

    private static PostAdapter.PostViewHolder row(DownloadsFragment tab, int position) {
        // Null if the position is not laid out.
        return (PostAdapter.PostViewHolder) tab.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static void clickMenuItem(PostAdapter.PostViewHolder row, int itemId) {
        // The click opens the row's popup; the listener is then called directly with the item
        // found by its id, as a tap on that item would.
        row.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // Runs what the menu handler posted, such as showing the confirm dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be an androidx AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void savedPostsAreListedWithCountInTitle_rowOpensViewer_copyUrl() throws Exception {
        seed(post("A1", ""), post("B2", ""));
        // a second load of the database lists each post once
        TestSupport.onWorker(() -> {
            new LoadPostsTask(helper.postRepository, helper).run();
            return null;
        });
        // The second load still leaves two queued posts, so loading again replaces the list
        // instead of appending to it.
        assertEquals(2, helper.postRepository.queue.size());
        DownloadsFragment tab = openTab(2);
        // The title shows the row count after the ☑ mark.
        assertEquals("☑ : 2", activity.getTitle().toString());

        // the newest post comes first
        row(tab, 0).itemLayout.performClick();
        // B2 was inserted last, so it is row 0, and its click starts ViewActivity with B2's URL in
        // the "url" extra.
        Intent viewer = app.getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/B2/", viewer.getExtras().getString("url"));

        // Row 1 is the older post, A1.
        clickMenuItem(row(tab, 1), R.id.action_copy_url);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.instagram.com/p/A1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteAsksThenRemovesFromListAndDatabase_emptyListShowsItsAction() throws Exception {
        seed(post("A1", ""));
        DownloadsFragment tab = openTab(1);

        clickMenuItem(row(tab, 0), R.id.action_delete);
        // The delete item only asks; the row stays until the dialog is confirmed.
        assertEquals(1, tab.adapter.getItemCount());
        confirm();
        TestSupport.waitFor(() -> tab.adapter.getItemCount() == 0, 20000);
        assertStored(0);

        // With no rows left, the empty layout shows, and its button opens the Instagram URL with
        // ACTION_VIEW.
        assertEquals(View.VISIBLE, tab.binding.emptyLayout.getVisibility());
        tab.binding.buttonAction.performClick();
        Intent open = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppHelper.getInstagramUrl(), open.getDataString());
    }

    @Test
    public void twoTickedRowsGoWithDeleteSelected() throws Exception {
        seed(post("A1", ""), post("B2", ""), post("C3", ""));
        DownloadsFragment tab = openTab(3);
        // Row 2 is A1, the oldest post; the row's tag carries its PostBean, and since only rows 0
        // and 1 get ticked, A1 should survive.
        PostBean kept = (PostBean) row(tab, 2).itemLayout.getTag();

        tab.binding.buttonSelect.performClick();
        // The checkboxes appear only after the rows are bound again in select mode, hence the
        // wait.
        TestSupport.waitFor(() -> row(tab, 0) != null && row(tab, 0).checkbox.getVisibility() == View.VISIBLE, 20000);
        row(tab, 0).checkbox.performClick();
        row(tab, 1).checkbox.performClick();
        // In select mode the title counts ticked rows, in the same format as the total.
        assertEquals("☑ : 2", activity.getTitle().toString());
        tab.binding.buttonDeleteSelected.performClick();
        confirm();
        TestSupport.waitFor(() -> tab.adapter.getItemCount() == 1, 20000);
        assertEquals(kept, tab.adapter.items.get(0));
        assertStored(1);
    }

    @Test
    public void viewerCountsPagesAndPlaysOnlyTheShownVideo() throws Exception {
        // One image and two videos; the trailing comma ends the list, and the files do not exist.
        PostBean post = post("V1", "file:///none/a.jpg,file:///none/b.mp4,file:///none/c.mp4,");
        seed(post);
        // The viewer finds the post by the "url" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class).putExtra("url", post.url);
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        TextView counter = viewer.findViewById(R.id.page_counter);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The counter reads position plus one over the page count.
        assertEquals("1/3", counter.getText().toString());

        // Page 2 holds b.mp4, the first video.
        pager.setCurrentItem(1, false);
        assertEquals("2/3", counter.getText().toString());
        List<VideoView> videos = new ArrayList<>();
        // The pages on both sides of the shown one are children too, so both video pages are found
        // and counted.
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoView video = pager.getChildAt(i).findViewById(R.id.video_view);
            if (video != null) {
                videos.add(video);
            }
        }
        assertEquals(2, videos.size());
        for (VideoView video : videos) {
            // Only the video of the shown page, b.mp4, should be started; c.mp4, on the
            // neighbouring page, must not be.
            boolean shown = shadowOf(video).getVideoURIString().endsWith("b.mp4");
            assertEquals(shown, shadowOf(video).getCurrentVideoState() == ShadowVideoView.START);
        }
    }
}
