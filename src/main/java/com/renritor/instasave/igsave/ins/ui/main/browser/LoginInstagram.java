/*
 * Loads the login path under AppHelper.getInstagramUrl() in a WebView with JavaScript and DOM
 * storage on, and passes every finished page to LoginWebViewClient. The client asks CookieHelper
 * for a session cookie for that page's URL. Until one is found the screen stays open, so an
 * unfinished login just leaves the user on the page.
 */
package com.renritor.instasave.igsave.ins.ui.main.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppHelper;
import app.instagram.postsync.CookieHelper;
import com.renritor.instasave.igsave.ins.R;

/**
 * Instagram's login page in a WebView. Once a page finishes with a logged-in session cookie, the
 * cookie is stored and the screen closes with RESULT_OK.
 */
public final class LoginInstagram extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_instagram);
        setTitle(R.string.login);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.loadUrl(AppHelper.getInstagramUrl() + "/accounts/login/");
    }

    public static final class LoginWebViewClient extends WebViewClient {
        /**
         * Kept so the callback can set the result and close this screen.
         */
        public final LoginInstagram activity;

        public LoginWebViewClient(LoginInstagram activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String cookie = CookieHelper.getSessionCookie(url);
            // A null cookie and an empty cookie both count as not logged in. The check repeats on
            // every page that finishes loading.
            if (!TextUtils.isEmpty(cookie)) {
                CookieHelper.setCookie(cookie);
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }
    }
}
