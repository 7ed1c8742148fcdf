/*
 * Adapts the FileDownloader listener to three simpler hooks. The library's completed, error and
 * progress callbacks each forward to an onDownload method that is empty here, and pending, paused
 * and warn are ignored. Subclasses override only the hooks they need. MediaItem bundles one file
 * of a post and stores its values under two sets of names.
 */
package app.browser.ui;

import app.instagram.postsync.PostBean;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadAdapter extends FileDownloadListener {
    // The current post's lists, filled per finished file by MultiDownloadCompleteRunnable.
    public final ArrayList<String> urlList = new ArrayList<>();
    public final ArrayList<String> pathList = new ArrayList<>();

    public static final class MediaItem  {
        /**
         * start and index, end and total, filePath and name, and media and post start out equal;
         * only the non-final copies can be reassigned later, after which the pairs can differ.
         */
        public int start;
        public int  end;
        public String caption= "";
        public String filePath = "";
        public PostBean media;
        // The same values under the names MultiDownloadCompleteRunnable reads.
        public final int index;
        public final int total;
        public final String name;
        public final PostBean post;

        /**
         * Rejects a null path or media; caption always starts as an empty string.
         */
        public MediaItem(int start, int end, String path, PostBean media) {

            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(media, "media");
            this.caption = "";
            this.start = start;
            this.end = end;
            this.filePath = path;
            this.media = media;
            this.index = start;
            this.total = end;
            this.name = path;
            this.post = media;
        }

        // PostDownloadViewModel reads the count under this name.
        public int getCount() {
            return end;
        }
    }

    // The callbacks PostDownloadViewModel's listener overrides; the library's completed, error and
    // progress lead to them.
    public void onDownloadComplete(BaseDownloadTask task) {
    }

    public void onDownloadError(BaseDownloadTask task, Throwable e) {
    }

    public void onDownloadProgress(BaseDownloadTask task, int soFar, int total) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onDownloadComplete(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onDownloadError(task, e);
    }

    @Override
    public void pending(BaseDownloadTask task, int done_count, int total_count) {
    }

    @Override
    public void paused(BaseDownloadTask task, int error_code, int error_msg_id) {
    }

    /**
     * The library's second argument is passed on as soFar and its third as total.
     */
    @Override
    public void progress(BaseDownloadTask task, int down_speed, int progress) {
        onDownloadProgress(task, down_speed, progress);
    }

    @Override
    public void warn(BaseDownloadTask task) {

    }
}
