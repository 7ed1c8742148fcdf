/*
 * Receives plain-text shares, pulls out the https link and passes it to MainActivity as the "url"
 * extra, then finishes.
 */
package com.renritor.instasave.igsave.ins;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppHelper;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class Share extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (StringsKt.equals(this.getIntent().getAction(), "android.intent.action.SEND", false)
                    && StringsKt.equals(this.getIntent().getType(), "text/plain", false)) {
                String sharedText = this.getIntent().getStringExtra("android.intent.extra.TEXT");
                Intent intent = new Intent(this, MainActivity.class);
                // A share without text throws here. The catch below only prints the error, so
                // MainActivity is not started.
                Intrinsics.checkNotNull(sharedText);

                String url = resolveUrl(sharedText);
                AppHelper.INSTANCE.logMessage("put " + url);
                intent.putExtra("url", url);

                this.startActivity(intent);
                this.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final String resolveUrl(String urlString) {
        AppHelper.INSTANCE.logMessage("share " + urlString);
        try {
            if (StringsKt.startsWith(urlString, "https://", false) )
                return urlString;

            String url = ((String) StringsKt.split(urlString, new String[]{"https://"}, false, 0).get(1));
            return "https://" +url;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public Share() {
        new LinkedHashMap();
    }
}
