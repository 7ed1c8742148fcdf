package app.browser.ui.dialog;

import android.view.View;

import com.renritor.instasave.igsave.ins.ui.main.browser.BrowserPostMediaBean;

/**
 * A tap on a cell of the select sheet ticks or unticks its media; a media already downloaded
 * stays as it is.
 */
public final class PostItemClickListener implements View.OnClickListener {
    public final BrowserPostMediaBean bean;
    public final PostSelectAdapter.PostViewHolder holder;
    public final PostSelectAdapter adapter;

    public PostItemClickListener(BrowserPostMediaBean bean, PostSelectAdapter.PostViewHolder holder, PostSelectAdapter adapter) {
        this.bean = bean;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A downloaded media keeps its state, and the listener is not told of the tap.
        if (bean.getState() == BrowserPostMediaBean.STATE_DOWNLOADED) {
            return;
        }
        // Only checked and unchecked swap here.
        bean.setState(bean.getState() == BrowserPostMediaBean.STATE_CHECKED
                ? BrowserPostMediaBean.STATE_UNCHECKED : BrowserPostMediaBean.STATE_CHECKED);
        holder.checkBox.setChecked(bean.getState() == BrowserPostMediaBean.STATE_CHECKED);
        // The listener is called after the state changed, so it reads the new state.
        adapter.listener.onPostSelected(bean);
    }
}
