/*
 * Plays one fixed video by loading an HTML page with an iframe into a WebView, and supports
 * full-screen playback. onCreate wires MyWebChromeClient and a WebViewClient, sets a custom user
 * agent and enables JavaScript before loading the page. When the page asks for full screen,
 * MyWebChromeClient hides the normal layout and the WebView and shows the player view in
 * customViewContainer; onHideCustomView reverses this. A non-null mCustomView marks full screen as
 * active.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Video extends ActionBarActivity {

    String frameVideo;
    private WebView myWebView;
    LinearLayout full_layout;


    private WebChromeClient.CustomViewCallback customViewCallback;
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout customViewContainer;
    private RelativeLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);

        // The iframe carries allowfullscreen attributes, which let the player ask the WebView for
        // full screen and so reach onShowCustomView.
        frameVideo=  "<html><body><iframe width=\"100%\" height=\"315\" src=\"http://gym-service.example/UploadedFiles/DefaultVideos/c7f47f50-af37-4de9-8cff-ac8a00fe30e3.mp4\" frameborder=\"0\" allowfullscreen \"webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\"> </iframe></body></html>";

        myWebView = (WebView) findViewById(R.id.webView);
        full_layout = (LinearLayout) findViewById(R.id.full_layout);
        customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);

        mWebChromeClient = new MyWebChromeClient();
        myWebView.setWebChromeClient(mWebChromeClient);

        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0");
        webSettings.setJavaScriptEnabled(true);
        myWebView.loadData(frameVideo, "text/html", "utf-8");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Field initializers run at construction, before onCreate, so this null does not overwrite the
     * client assigned there.
     */
    private MyWebChromeClient mWebChromeClient = null;

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation is only logged; both overloads end in the same two-argument
            // handling.
            onShowCustomView(view, callback);
            Log.i("eclipse", "onShowCustomView call back requestedOrientation=" + requestedOrientation);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i("eclipse", "onShowCustomView call back");
            // A second request while a view is already shown is refused at once through its own
            // callback, so only one full-screen view is held.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mCustomView = view;
                full_layout.setVisibility(View.GONE);
                myWebView.setVisibility(View.GONE);
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
                customViewCallback = callback;
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            Log.i("eclipse", "onHideCustomView call back");

            if (mCustomView != null) {
                myWebView.setVisibility(View.VISIBLE);
                full_layout.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                mCustomView.setVisibility(View.GONE);
                customViewContainer.removeView(mCustomView);
                // Tells the WebView its full-screen view is gone, using the callback saved when it
                // was shown; clearing mCustomView afterwards lets a new request be accepted.
                customViewCallback.onCustomViewHidden();
                mCustomView = null;
            }
        }

    }
}
