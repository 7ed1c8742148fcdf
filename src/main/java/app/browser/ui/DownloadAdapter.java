package app.browser.ui;

import app.instagram.postsync.PostBean;

/**
 * Download callbacks all do nothing; MediaItem only carries a post and its path together.
 */
public class DownloadAdapter extends d.f.a.i_2 {

    /**
     * Holds a post with a start and end index and its file path; caption is always reset to empty.
     */
    public static final class MediaItem  {
        public int start;
        public int  end;
        public String caption= "";
        public String filePath = "";
        public PostBean media;

        public MediaItem(int start, int end, String path, PostBean media) {

            // Path and media must be non-null; these checks throw otherwise.
            g.k.b.d_2.e(path, "path");
            g.k.b.d_2.e(media, "media");
            this.caption = "";
            this.start = start;
            this.end = end;
            this.filePath = path;
            this.media = media;
        }
    }

    @Override
    public void d(d.f.a.a task, int done_count, int total_count) {
    }

    @Override
    public void f(d.f.a.a task, int error_code, int error_msg_id) {
    }

    @Override
    public void e(d.f.a.a task, int down_speed, int progress) {
    }

    @Override
    public void h(d.f.a.a task) {

    }
}
