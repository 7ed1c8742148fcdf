package app.browser.ui;

import android.net.Uri;

import app.ads.AppHelper;
import app.instagram.postsync.PostBean;

import com.renritor.instasave.igsave.ins.R;

import d.f.a.DownloadFileItem;
import d.f.a.DownloadItem;

public final class MultiDownloadCompleteRunnable implements Runnable {
    public final DownloadAdapter.DownloadBean bean;
    public final DownloadItem item;
    public final HomeViewHolder holder;
    public final LoadViewModel presenter;
    public final g.k.b.f_2 uriRef;

    public MultiDownloadCompleteRunnable(DownloadAdapter.DownloadBean downloadBean, HomeViewHolder homeViewHolder, LoadViewModel loadViewModel, g.k.b.f_2 uriRef, DownloadItem downloadItem) {
        this.bean = downloadBean;
        this.holder = homeViewHolder;
        this.presenter = loadViewModel;
        this.uriRef = uriRef;
        this.item = downloadItem;
    }

    @Override
    public final void run() {
        DownloadAdapter.DownloadBean bean = this.bean;
        HomeViewHolder holder = this.holder;
        LoadViewModel viewModel = this.presenter;
        g.k.b.f_2 uri = this.uriRef;
        DownloadItem item = this.item;
        // The first item of a batch clears lists left from a previous post and publishes its Uri
        // and .mp4 check once.
        if (bean.index == 0) {
            holder.urlList.clear();
            holder.pathList.clear();
            viewModel.urlLiveData.j(((Uri) uri.n).toString());
            viewModel.loadingLiveData.j(g.p.h_2.a(bean.name, ".mp4", false, 2));
        }
        // Items must arrive in index order on one thread; the last index joins whatever the lists
        // hold at that point.
        holder.urlList.add(((Uri) uri.n).toString());
        holder.pathList.add(((DownloadFileItem) item).localUri);
        AppHelper.AppHelper.showLog("done " + ((DownloadFileItem) item).filePath);
        // Only the final item (index total - 1) writes the results; with total 0 this never runs.
        if (bean.index == bean.total - 1) {
            AppHelper.AppHelper.showLog("isLast done " + ((DownloadFileItem) item).filePath);
            String str = "";
            String str2 = "";
            // Each entry gets a trailing comma, so two Uris "a" and "b" give "a,b,".
            for (String it : holder.urlList) {
                str2 = str2 + it + ',';
            }
            PostBean postBean = bean.post;
            if (postBean != null) {
                postBean.setLocalUris(str2);
            }
            for (String it2 : holder.pathList) {
                str = str + it2 + ',';
            }
            PostBean postBean2 = bean.post;
            if (postBean2 != null) {
                postBean2.setMediaUrlsDownloaded(str);
            }
            AppHelper.AppHelper.showToast(R.string.tip_downloaded);
            LoadViewModel loadViewModel = viewModel;
            PostBean post = bean.post;
            // A batch without a post fails here after the toast, and no success event is sent.
            if (post == null) {
                throw new NullPointerException();
            }
            loadViewModel.handleEvent(loadViewModel.eventLoadSuccess, post);
        }
    }
}
