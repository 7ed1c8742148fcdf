/*
 * Shows the privacy policy page in a WebView under a titled toolbar with an up button.
 */
package com.renritor.instasave.igsave.ins;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public final class PrivacyActivity extends AppCompatActivity {
    public WebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy);
        // Light status bar icons unless night mode is on.
        if ((this.getResources().getConfiguration().uiMode & 48) != 32) {
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
        }

        this.setTitle(this.getString(R.string.privacy));
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        View view = this.findViewById(R.id.webview);
        this.webView = (WebView)view;
        // The client is set before loadUrl, so links tapped on the page open in this same WebView.
        // PrivacyWebViewClient loads each link itself instead of handing it to another app.
        this.webView.setWebViewClient(new PrivacyWebViewClient());
        this.webView.loadUrl("https://docs.example/privacy-policy");
    }

    public PrivacyActivity() {
        new LinkedHashMap<>();
    }
}
