/*
 * WebView client that keeps each tapped link inside the same view.
 */
package com.renritor.instasave.igsave.ins;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PrivacyWebViewClient extends WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            view.loadUrl(url);
        }
        // True marks the request as handled, so WebView does not load the URL again itself.
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
