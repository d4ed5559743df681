/*
 * Shows one video inside a WebView as a fragment, in one of two modes chosen by whether arguments
 * were passed. With arguments, a thumbnail is loaded into an ImageView and the video only starts
 * when it is tapped: the image hides and an iframe page built by getHTML is loaded. Without
 * arguments, the WebView opens MainActivity.videourl directly. onResume installs a back-key
 * handler that swaps the shared over_view123 container to another fragment, and onPause passes the
 * pause on to the WebView.
 */
package com.example.user.energymicrogym;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class LiveVideo  extends Fragment {

    WebView webView,video;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ProgressDialog progressDialog;
    String str;
    String[] arr;
    String html,url,image;
    Bundle bundle;
    int catid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.home_live_video,container,false);
        int SDK_INT = Build.VERSION.SDK_INT;
         video = (WebView) rootview.findViewById(R.id.home_video);
        // The check is strictly greater than JELLY_BEAN, so only API 17 and later reach
        // setMediaPlaybackRequiresUserGesture, which older WebSettings lack.
        if (SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            video.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        fragmentManager = this.getFragmentManager();
        final ImageView img=(ImageView)rootview.findViewById(R.id.live_video_img);
        fragmentTransaction = fragmentManager.beginTransaction();
        // JavaScript has to be on because the loaded content is an iframe player page, not a plain
        // video file.
        video.getSettings().setJavaScriptEnabled(true);
        video.setBackgroundColor(Color.TRANSPARENT);
        video.getSettings().setPluginState(WebSettings.PluginState.ON);
        video.setWebChromeClient(new WebChromeClient() {});
        video.getSettings().setAllowFileAccess(true);
        video.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");

        bundle=getArguments();
        // The arguments also decide where back goes later: onResume tests the same bundle field.
        if(bundle != null) {
            str = bundle.getString("VideoUrl");
            catid = bundle.getInt("POSITION");
            image=bundle.getString("videoimage");
            // The page is built once here, so the click handler only has to load the ready string.
            html=getHTML(str);
            Picasso.with(getContext())
                    .load(image)
                    .into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The thumbnail sits over the WebView, so it is hidden before the iframe loads
                    // to make the player visible.
                    img.setVisibility(View.GONE);
                    video.loadData(html, "text/html", "utf-8");
                }
            });
        }
        else {
            // With no arguments there is no thumbnail step and no iframe wrapper; the stored URL
            // is loaded as is.
            str= MainActivity.videourl;
            video.loadUrl(str);
        }


        return rootview;
    }
    public String getHTML(String videoId) {


        // For a videoId of "V" the iframe src becomes "V?modestbranding=1", and width and height
        // of 100% make the frame fill the WebView.
        String html = "<html><body>"
                + "<iframe width=\"100%\" height=\"100%\" "
                + " src=\"" + videoId +"?modestbranding=1\" frameborder=\"0\" "
                + "allowfullscreen=\" allowFullScreen\"></iframe>"
                + "</body></html>";
        return html;
    }
    @Override
    public void onResume() {
        super.onResume();
        video.onResume();
        // The root view must be focusable and focused, or its OnKeyListener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Keys arrive as a down and an up event; acting only on ACTION_UP makes one press
                // replace the fragment once.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // A committed transaction cannot be committed again, so each back press begins
                    // a fresh one.
                    fragmentTransaction = fragmentManager.beginTransaction();

                    if(bundle != null) {
                        // catid, read from POSITION on the way in, is handed back under the same
                        // key to the SportsSpecificTraining fragment.
                        Bundle data = new Bundle();
                        data.putInt("POSITION", catid);
                        // onPause is called directly so the WebView stops playback before the
                        // fragment is replaced.
                        onPause();
                        MainActivity.textView.setText("I Want Training1234");
                        SportsSpecificTraining fragment1= new SportsSpecificTraining();
                        fragment1.setArguments(data);
                        fragmentTransaction.replace(R.id.over_view123, fragment1);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();

                    }
                    else{
                        Home fragment1 = new Home();
                        MainActivity.textView.setText("");
                        fragmentTransaction.replace(R.id.over_view123, fragment1);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }

                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public void onPause(){
        super.onPause();
        // Without this the WebView keeps running its page, and any playing video, while the
        // fragment is paused.
        video.onPause();
    }
}
