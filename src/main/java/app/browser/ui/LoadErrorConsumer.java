/*
 * Error handler for the post-loading stream. It first sends the first-tip event and then reacts by
 * error type. Unsupported links and network errors get a toast. A parse failure records the URL
 * and hands it to the repository's openUrlEvent. Any other error either raises flagOneLiveData,
 * when no cookie is stored or the message reports a redirect loop, or shows an error toast and
 * reports the failure as a post or story error. It always ends by sending the queued-download
 * event.
 */
package app.browser.ui;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AppHelper;
import app.ads.CrashReporter;
import app.ads.PrefsHolder;
import app.ads.links.LinkParseException;
import app.ads.links.UnsupportedLinkException;
import app.instagram.postsync.CookieHelper;
import app.support.Outlines;
import com.renritor.instasave.igsave.ins.R;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoadErrorConsumer implements Consumer {
    public final PostDownloadViewModel viewModel;

    @Override
    public final void accept(Object o) {
        PostDownloadViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) o;
        // The URL that was loading when the error arrived, used below for recording, opening and
        // reporting.
        String currentUrl = viewModel.currentUrl;
        viewModel.handleEvent(viewModel.eventShowFirstTip, "");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        if (throwable instanceof UnsupportedLinkException) {
            AppHelper.AppHelper.showToast(R.string.toast_unsupport_link);
        } else {
            AppHelper helper = AppHelper.AppHelper;
            if (helper.isNetworkError(throwable)) {
                helper.showToast(R.string.toast_network_error);
            } else if (throwable instanceof LinkParseException) {
                helper.recordUrl(currentUrl);
                // Publishes the failed URL to observers of the repository's openUrlEvent.
                viewModel.repository.openUrlEvent.setValue(currentUrl);
                helper.showToast(R.string.toast_unsupport_link);
            } else {
                // Load the saved cookie lazily from preferences
                if (TextUtils.isEmpty(CookieHelper.cookie)) {
                    Context context = Outlines.checkedAppContext("context", "cookie", "paramString1", "", "paramString2");
                    // The preferences holder is created on first use from the application context,
                    // using file "keyvalues_v2" in mode 0 (MODE_PRIVATE).
                    if (PrefsHolder.prefs == null) {
                        PrefsHolder.prefs = context.getApplicationContext().getSharedPreferences("keyvalues_v2", 0);
                    }
                    CookieHelper.cookie = Outlines.getPrefString(PrefsHolder.prefs, "cookie", "");
                }
                Outlines.appendAndLog(Outlines.newBuilder("cookie ->"), CookieHelper.cookie, helper);
                boolean cookieEmpty = TextUtils.isEmpty(CookieHelper.cookie);
                String message = throwable.getMessage();
                // The non-short-circuit | gives the same result as || here, because both sides are
                // plain booleans. With an empty cookie the flag is raised for any message. With a
                // stored cookie it is raised only if the message contains "Too many follow-up
                // requests".
                if (cookieEmpty | (message != null && StringsKt.contains(message, "Too many follow-up requests", false))) {
                    String errorMessage = throwable.getMessage();
                    if (errorMessage != null) {
                        helper.logMessage(errorMessage);
                    }
                    // LoginDialogObserver posts this flag back to false after it shows its dialog.
                    viewModel.flagOneLiveData.setValue(Boolean.TRUE);
                } else {
                    helper.showToast(R.string.com_occur_error);
                    helper.recordUrl(currentUrl);
                    CookieHelper.cookieChecked = false;
                    // A null currentUrl throws here, before the tag is chosen.
                    Intrinsics.checkNotNullParameter(currentUrl, "curUrl");
                    // A URL containing "/s/" or "stories" is tagged StoryError and any other URL
                    // PostError. For example, a path like /stories/x/1 gives StoryError, while
                    // /p/abc gives PostError.
                    CrashReporter.logEvent(!StringsKt.contains(currentUrl, "/s/", false) && !StringsKt.contains(currentUrl, "stories", false) ? "PostError"
                            : "StoryError", currentUrl);
                    CrashReporter.report(throwable);
                }
            }
        }
        // The first-tip event above left the state idle; a link queued while this one loaded
        // starts now.
        viewModel.handleEvent(viewModel.eventDownloadQueued, "");
    }

    public LoadErrorConsumer(PostDownloadViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
