/*
 * Callback that receives the media item picked in the post selection list.
 */
package app.browser.ui.dialog;

import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean;

public interface PostSelectListener {
    void onPostSelected(BrowserPostMediaBean bean);
}
