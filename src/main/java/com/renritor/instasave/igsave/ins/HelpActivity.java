/*
 * Shows the help screen and fills its two instruction texts from one format string. onStart raises
 * the shared AppHelper.isHelpActive flag. onCreate builds the layout, the toolbar and the texts,
 * using findCachedView to look up views by id.
 */
package com.renritor.instasave.igsave.ins;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpActivity extends AppCompatActivity {

    /**
     * Looks the id up in viewCache first and falls back to the delegate's findViewById. Only views
     * that were found are cached, so a missing id is searched again on each call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }
        return view;
    }

    public void onStart() {
        super.onStart();
        AppHelper.isHelpActive = true;
    }

    public HelpActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_help);
        // Light status bar icons unless night mode is on.
        if ((this.getResources().getConfiguration().uiMode & 48) != 32) {
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
        }

        this.setTitle("");
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Both text views sit inside the help_cardview view, so they are looked up within it
        // rather than from the activity root.
        TextView textView = (TextView) this.findCachedView(R.id.help_cardview).findViewById(R.id.how_to_use_story);

        String format = this.getString(R.string.how_to_download_something);
        // The same how_to_download_something format is filled with the story string here and with
        // an empty string for the post text below.
        textView.setText(String.format(format, Arrays.copyOf(new Object[]{this.getString(R.string.story)}, 1)));
        textView = (TextView) this.findCachedView(R.id.help_cardview).findViewById(R.id.how_to_use_post);
        String postText = this.getString(R.string.how_to_download_something);
        textView.setText(String.format(postText, Arrays.copyOf(new Object[]{""}, 1)));
    }

    public Map<Integer, View> viewCache;
}
