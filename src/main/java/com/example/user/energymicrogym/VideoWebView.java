/*
 * Shows the date from the "date" extra and loads the URL in the "video" extra into a WebView,
 * which plays it.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Plays one gallery video in a WebView, with its date.
 */
public class VideoWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web_view);
        ((TextView) findViewById(R.id.date)).setText(getIntent().getStringExtra("date"));
        WebView webView = (WebView) findViewById(R.id.video_web_view);
        // Lets the loaded page run scripts, which WebView disables by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("video"));
    }
}
