/*
 * Records each downloaded media item of a post in lists shared on the DownloadAdapter. After the
 * last item it writes the joined lists back to the post and signals success. Index 0 clears the
 * lists and publishes the first Uri and a video flag. Index total - 1 triggers the write-back.
 * Calls must arrive in index order, or the lists are cleared or joined at the wrong time.
 */
package app.browser.ui;

import android.net.Uri;

import app.ads.AppHelper;
import app.instagram.postsync.PostBean;

import com.renritor.instasave.igsave.ins.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class MultiDownloadCompleteRunnable implements Runnable {
    public final DownloadAdapter.MediaItem bean;
    public final BaseDownloadTask item;
    public final DownloadAdapter holder;
    public final PostDownloadViewModel presenter;
    public final Ref.ObjectRef<Uri> uriRef;

    public MultiDownloadCompleteRunnable(DownloadAdapter.MediaItem downloadBean, DownloadAdapter homeViewHolder, PostDownloadViewModel loadViewModel, Ref.ObjectRef<Uri> uriRef, BaseDownloadTask downloadItem) {
        this.bean = downloadBean;
        this.holder = homeViewHolder;
        this.presenter = loadViewModel;
        this.uriRef = uriRef;
        this.item = downloadItem;
    }

    @Override
    public final void run() {
        DownloadAdapter.MediaItem bean = this.bean;
        DownloadAdapter holder = this.holder;
        PostDownloadViewModel viewModel = this.presenter;
        Ref.ObjectRef<Uri> uri = this.uriRef;
        BaseDownloadTask item = this.item;
        // Index 0 starts a new post, so entries left from an earlier post are cleared.
        if (bean.index == 0) {
            holder.urlList.clear();
            holder.pathList.clear();
            viewModel.urlLiveData.postValue(uri.element.toString());
            // True when the first item's name contains .mp4, matched case-sensitively.
            viewModel.loadingLiveData.postValue(StringsKt.contains(bean.name, ".mp4", false));
        }
        // urlList gets the local Uri and pathList the remote URL, so position i in both lists is
        // the same item.
        holder.urlList.add(uri.element.toString());
        holder.pathList.add(item.getUrl());
        AppHelper.log("done " + item.getTargetFilePath());
        // With total 3, the join runs when index is 2. With total 1, the first item is also the
        // last.
        if (bean.index == bean.total - 1) {
            AppHelper.log("isLast done " + item.getTargetFilePath());
            String str = "";
            String str2 = "";
            // Each entry is followed by a comma, so Uris a and b give "a,b," with a trailing
            // comma.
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
            PostDownloadViewModel loadViewModel = viewModel;
            PostBean post = bean.post;
            // A null post throws here after the toast, so no success event is sent.
            if (post == null) {
                throw new NullPointerException();
            }
            loadViewModel.handleEvent(loadViewModel.eventLoadSuccess, post);
        }
    }
}
