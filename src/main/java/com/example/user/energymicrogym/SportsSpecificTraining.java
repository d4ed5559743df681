/*
 * Fetches one training category's videos from a web service on a background task, then shows the
 * first video's title and description, a row of round cover thumbnails and an embedded player in a
 * WebView. The category id comes from the "POSITION" argument. The fetch fills videoIndex with
 * every entry's Filename and mItem3 with one bean per entry, and its onPostExecute starts a chain
 * of image tasks, each of which takes the head of mItem3. The left and right arrows move
 * video_number through videoIndex and reload the WebView with the iframe page from getHTML.
 * MyWebChromeClient swaps the screen for the player's full-screen view and back, and onDestroyView
 * cancels the fetch and its dialog.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class SportsSpecificTraining extends Fragment implements View.OnClickListener {
    SportsfAppSettingAsyncTask retrieveAppSettingAsyncTask;
    Class FragmentCalss;
    private ProgressDialog progressDialog, progress;
    /**
     * Both hold the "POSITION" argument: catid goes into the service query and the registration
     * extra, and catids is handed on in the LiveVideo arguments built by clicks.
     */
    int catid, catids;
    Button register_btn;
    private WebView myWebView;
    private MyWebChromeClient mWebChromeClient = null;
    FrameLayout frameLayout;
    RelativeLayout relativeLayout;
    private LinearLayout mContentView;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    FrameLayout mCustomViewContainer;
    private FrameLayout customViewContainer;
    int height;
    int width;
    /**
     * Coverimage holds the last entry's cover after the fetch loop, and Coverimage1 holds the
     * first entry's cover.
     */
    String     Coverimage,Coverimage1;
    HorizontalScrollView horizontalScrollView;
    LinearLayout horizontalLinearLayout;
    /**
     * Queue of beans, one per fetched entry, added in doInBackground and removed from the front by
     * LoadImageOnHorizontalScrollView, one thumbnail per task.
     */
    ArrayList<SportsTestBean> mItem3; TextView Video_Name;
    /**
     * The fields ending in 1 describe the first entry and feed the heading and the poster tap. The
     * others are overwritten on each loop pass and end up holding the last entry.
     */
    String CoverImage, video_name, video_url, video_description,video_name1, video_url1, video_description1;
    TextView Video_Description;
    ImageView right, play_img, left;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    ImageView youth_video;
    int count;
    String frameVideo;
    /**
     * TrainingSubCategoryId of the first entry; it stays null until the fetch has parsed that far.
     */
    String subcategory;
    /**
     * Index into videoIndex of the video loaded by the arrows. Only the arrow handlers change it,
     * and only while it stays within 0..videoIndex.length-1.
     */
    int video_number = 0;
    /**
     * Filename of every entry, in response order. It stays null until doInBackground assigns the
     * full array, and the arrow handlers use that null to tell that loading is not finished.
     */
    String [] videoIndex;
    SoapObject tabResponse, tabResult, tabResult1;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) throws NullPointerException {
        MainActivity.textView.setText("I Want Training");
        View rootView = inflater.inflate(R.layout.youthintervention, container, false);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.swipe_container123);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.container);
        int SDK_INT = Build.VERSION.SDK_INT;
        play_img = (ImageView) rootView.findViewById(R.id.play_img);
        left = (ImageView) rootView.findViewById(R.id.left);
        right = (ImageView) rootView.findViewById(R.id.right);

        // On a fresh instance video_number is 0, so the left arrow starts in its inactive image.
        // setActivated only changes the drawable state; taps still reach the listener below.
        if (video_number == 0) {
            left.setImageResource(R.drawable.left);
            left.setActivated(false);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_img.setVisibility(View.GONE);



                if (videoIndex == null) {
                    Toast.makeText(getActivity(), "Wait for some time", Toast.LENGTH_LONG).show();
                }
                else {
                    if (video_number == 0) {
                        left.setImageResource(R.drawable.left);
                        left.setActivated(false);
                    } else if (video_number > 0) {
                        // Example with three videos and video_number 2: a tap moves to 1, loads
                        // videoIndex[1] and re-enables the right arrow, and a second tap reaches 0
                        // and greys the left arrow again.
                        video_number--;
                        youth_video.setVisibility(View.GONE);
                        myWebView.loadData(getHTML(videoIndex[video_number]), "text/html", "utf-8");
                        right.setActivated(true);
                        right.setImageResource(R.drawable.right_dark);
                        if (video_number == 0) {
                            left.setActivated(false);
                            left.setImageResource(R.drawable.left);
                        }
                    }

                }
            }
        });

        // On first creation videoIndex is still null, so this only applies when the view is
        // rebuilt on an instance that has already loaded its list.
        if (videoIndex != null && video_number == videoIndex.length - 1) {
            right.setActivated(false);
            right.setImageResource(R.drawable.right);
        }

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_img.setVisibility(View.GONE);


                if (videoIndex == null) {
                    Toast.makeText(getActivity(), "Wait for some time", Toast.LENGTH_LONG).show();
                }
                else {
                    // At the last index a tap only re-greys the arrow and loads nothing.
                    if (video_number == (videoIndex.length - 1)) {
                        right.setActivated(false);
                        right.setImageResource(R.drawable.right);
                    }
                    else if (video_number < (videoIndex.length - 1)) {
                        video_number++;
                        youth_video.setVisibility(View.GONE);
                        myWebView.loadData(getHTML(videoIndex[video_number]), "text/html", "utf-8");
                        left.setActivated(true);
                        left.setImageResource(R.drawable.left_dark);
                        if (video_number == (videoIndex.length - 1)) {
                            right.setActivated(false);
                            right.setImageResource(R.drawable.right);
                        }
                    }
                }

            }
        });

        // The fragment must be created with an arguments bundle. getInt gives 0 when "POSITION" is
        // absent.
        catids = this.getArguments().getInt("POSITION");
        //get position from bundle
        catid = catids;
        FragmentCalss = SportsSpecificTraining.class;

        mContentView = (LinearLayout) rootView.findViewById(R.id.sports_layout);
        Video_Name = (TextView) rootView.findViewById(R.id.Video_Name);
        // Screen size in pixels is stored into height and width.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        mCustomViewContainer = (FrameLayout) rootView.findViewById(R.id.customViewContainers);

        myWebView = (WebView) rootView.findViewById(R.id.live_video_img);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the SDK_INT > JELLY_BEAN
        // guard.
        if (SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Opens ApplayForTraining with reg_id built from the category, for example category 4
        // gives "Training_4", and with subcategory, which is still null if the fetch has not
        // finished.
        register_btn = (Button) rootView.findViewById(R.id.register_button);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ApplayForTraining.class);
                String id = String.valueOf(catid);
                i.putExtra("reg_id", "Training_" + id);
                i.putExtra("subcategory", subcategory);
                startActivity(i);
            }
        });

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Returning false for every other action lets taps reach the page, so the player inside
        // the iframe can still be started.
        myWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // swallow move events so the page cannot be scrolled
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");
        mWebChromeClient = new MyWebChromeClient();
        myWebView.setWebChromeClient(mWebChromeClient);
        // Returning false makes the WebView load every link itself instead of handing it to
        // another app.
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Video_Description = (TextView) rootView.findViewById(R.id.Video_Description
        );
        horizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView);
        mItem3 = new ArrayList<SportsTestBean>();
        horizontalLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        // onPostExecute runs on the main thread only after onCreateView has returned, so
        // youth_video, found on the next line, is already set when the task uses it.
        retrieveAppSettingAsyncTask = new SportsfAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();
        youth_video = (ImageView) rootView.findViewById(R.id.youth_video);

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        return rootView;
    }

    /**
     * Each case takes a fixed position 0..3 of mItem3 and puts a new LiveVideo into over_view123.
     * The first three cases add the change to the back stack, so Back returns here.
     */
    @Override
    public void onClick(View v) {
        Toast.makeText(getActivity(), "OnClick", Toast.LENGTH_LONG).show();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Reads the first bean, which needs mItem3 to be non-empty; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Log.e("MItem3", mItem3.get(0).getVideoUrl());
        Log.e("MItem3", mItem3.get(0).getTitle());
        SportsTestBean sportsTestBean;
        switch (v.getId()) {
            case R.id.sports_video:
                sportsTestBean = mItem3.get(0);

                MainActivity.textView.setText("Live");
                LiveVideo liveVideo = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case R.id.sports_1:
                sportsTestBean = mItem3.get(1);

                MainActivity.textView.setText("Live");
                LiveVideo liveVideo1 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo1);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.sports_2:
                sportsTestBean = mItem3.get(2);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo2 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo2);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();


                break;
            case R.id.sports_3:
                sportsTestBean = mItem3.get(3);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo3 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo3);
                fragmentTransaction.commit();
        }

    }



    /**
     * Builds and shows a dialog only when none is held, so repeated calls do not stack dialogs.
     * The dialog is not cancelable, so it stays up until progressDismiss.
     */
    private void progressShow() {
        if (progressDialog == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
            } else {
                progressDialog = new ProgressDialog(getActivity());
            }

            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("loading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void progressDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next progressShow build a new dialog and makes a second
            // dismiss a no-op.
            progressDialog = null;
        }
    }

    /* async class to load the videos of the training category */
    private class SportsfAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressShow();


        }


        /**
         * Runs off the main thread. The response must be a JSON object with Status, Message and a
         * Data array whose entries carry Filename, Description, SubTitle and CoverImage; the first
         * entry also needs Title and TrainingSubCategoryId. A missing key throws JSONException,
         * which ends parsing at that point and keeps whatever was already set. A null response
         * sets nothing.
         */
        @Override
        protected String doInBackground(String... arg0) {
            HttpHandler sh = new HttpHandler();
            //Making service call
            String jsonStr = sh.makeServiceCall("http://service.example/EmpowerService/api/Get_TrainingCategoryVideos?category=" + catid);
            try {
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");
                    JSONArray subArray = jsonObj.getJSONArray("Data");


                    // The Filenames are collected in a local array and published in one
                    // assignment, so the arrows see either null or the complete list. With an
                    // empty Data array videoIndex becomes empty, then getJSONObject(0) throws, so
                    // the first-video fields stay null and mItem3 stays empty.
                    String[] index = new String[subArray.length()];
                    for (int i = 0; i < index.length; i++) {
                        index[i] = subArray.getJSONObject(i).getString("Filename");
                    }
                    videoIndex = index;


                    // The first entry supplies the heading from Title, while the thumbnails below
                    // are labelled from SubTitle.
                    video_description1 = subArray.getJSONObject(0).getString("Description").toString();
                    video_name1 = subArray.getJSONObject(0).getString("Title").toString();
                    video_url1 = subArray.getJSONObject(0).getString("Filename").toString();
                    Log.e("atlast got video url",video_url1);
                    Coverimage1 = subArray.getJSONObject(0).getString("CoverImage").toString();
                     subcategory = subArray.getJSONObject(0).getString("TrainingSubCategoryId").toString();

                    count = subArray.length();
                    // Each pass overwrites the shared video_* and Coverimage fields before copying
                    // them into a new bean.
                    for (int i = 0; i < subArray.length(); i++) {
                        video_description = subArray.getJSONObject(i).getString("Description").toString();
                        video_name = subArray.getJSONObject(i).getString("SubTitle").toString();
                        video_url = subArray.getJSONObject(i).getString("Filename").toString();
                        Coverimage = subArray.getJSONObject(i).getString("CoverImage").toString();
                        SportsTestBean sportsTestBean = new SportsTestBean();
                        sportsTestBean.setVideoUrl(video_url);
                        sportsTestBean.setName(video_name);
                        sportsTestBean.setCoverimage(Coverimage);
                        mItem3.add(sportsTestBean);
                    }
                }
            } catch (final JSONException e) {

            }

            // The result carries nothing; onPostExecute reads the fields set above.
            return "";
        }

        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if (progress != null) {
                progress.dismiss();
            }
            progressDismiss();

            Picasso.with(getContext()).load(R.drawable.i_want_training).into(youth_video);
            // A null description, left by an empty or failed fetch, is shown as empty text.
            Spanned result = Html.fromHtml(video_description1 == null ? "" : video_description1);
            Video_Description.setText(result);

            Log.e("demo", "" + result);
            play_img.setVisibility(View.VISIBLE);
            Video_Name.setText(video_name1);
            horizontalLinearLayout.setVisibility(View.VISIBLE);

            // Starts the thumbnail chain, which loads one cover at a time in list order.
            callHorizontalScrollView();

            // A poster tap plays video_url1, the same Filename as videoIndex[0].
            youth_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    youth_video.setVisibility(View.GONE);
                    play_img.setVisibility(View.GONE);
                    String frameVideo = getHTML(video_url1);
                    myWebView.loadData(frameVideo, "text/html", "utf-8");


                }
            });

        }

        /**
         * Pushes a LiveVideo onto the back stack with the video URL, its image and catids as
         * arguments.
         */
        private void clicks(String VideoUrl, String videoimage) {

            Bundle args = new Bundle();
            args.putString("VideoUrl", VideoUrl);
            args.putInt("POSITION", catids);
            args.putString("videoimage", videoimage);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            LiveVideo liveVideo = new LiveVideo();
            MainActivity.textView.setText("Live");
            liveVideo.setArguments(args);
            fragmentTransaction.replace(R.id.over_view123, liveVideo);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }


        /*Horizontal scrollView */
        private void callHorizontalScrollView() {
            // Only the head bean is loaded here. The next one starts when this task's
            // onPostExecute has removed it, which keeps the thumbnails in order.
            if (mItem3.size() > 0) {
                SportsTestBean sportsTestBean = mItem3.get(0);
                LoadImageOnHorizontalScrollView loadImageOnHorizontalScrollView = new LoadImageOnHorizontalScrollView();
                loadImageOnHorizontalScrollView.execute(sportsTestBean.getName(), sportsTestBean.getCoverimage(), sportsTestBean.getVideoUrl());

            }
        }

        /**
         * Takes its parameters in the order label, cover image URL, video URL.
         */
        class LoadImageOnHorizontalScrollView extends AsyncTask<String, String, Bitmap> {
            String VideoLabel, VideoUrl;

            @Override
            protected Bitmap doInBackground(String... params) {
                VideoLabel = params[0];
                CoverImage = params[1];
                VideoUrl = params[2];
                Bitmap bitmap = null;
                try {
                    Log.i("eclipse", "CoverImage=" + CoverImage);
                    // The download blocks, but only this background thread. An IOException leaves
                    // bitmap null, so no thumbnail is added and the chain still moves on.
                    InputStream in = (InputStream) new URL(CoverImage).getContent();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }


            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                try {
                    if (bitmap != null) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.horizonetal_scrolview, null);
                        CircularImageView imageView = (CircularImageView) view.findViewById(R.id.hori_img);
                        TextView providerName = (TextView) view.findViewById(R.id.hori_text);
                        imageView.setImageBitmap(bitmap);
                        providerName.setText(VideoLabel);
                        horizontalLinearLayout.addView(view);
                        // Each thumbnail plays its own VideoUrl and does not change video_number,
                        // so the arrows continue from where they were.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                youth_video.setVisibility(View.GONE);

                                play_img.setVisibility(View.GONE);
                                String frameVideo = getHTML(VideoUrl);
                                myWebView.loadData(frameVideo, "text/html", "utf-8");

                                Log.e("Video html", frameVideo);
                            }
                        });

                    }
                    // The head is removed whether or not its image loaded, so the chain ends once
                    // the list is empty; three beans give three tasks.
                    mItem3.remove(0);
                    if (mItem3.size() > 0) {
                        callHorizontalScrollView();
                    }
                } catch (NullPointerException e)

                {
                    e.printStackTrace();
                }
            }
        }
    }

    /* Shows and hides the full-screen video view */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Hides the toolbar, MainActivity.view, the content and the WebView, blackens frameLayout,
         * and places the player's view in mCustomViewContainer. It keeps the callback for
         * onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            frameLayout.setBackgroundColor(Color.parseColor("#000000"));
            MainActivity.toolbar.setVisibility(View.GONE);
            MainActivity.view.setVisibility(View.GONE);

            mContentView.setVisibility(View.GONE);
            myWebView.setVisibility(View.GONE);
            // A non-null mCustomView marks full-screen mode, and both the guard above and
            // onHideCustomView depend on it.
            mCustomView = view;


            frameLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mCustomViewContainer.addView(view);
            mCustomViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Undoes each visibility change made in onShowCustomView and tells the WebView through
            // the stored callback. Clearing mCustomView lets a later full-screen request be
            // accepted.
            if (mCustomView != null) {
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                MainActivity.toolbar.setVisibility(View.VISIBLE);
                MainActivity.view.setVisibility(View.VISIBLE);
                myWebView.setVisibility(View.VISIBLE);
                mCustomViewContainer.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                mCustomView.setVisibility(View.GONE);
                mCustomViewContainer.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // getView is non-null here because onCreateView has returned a view. Focus lets the view
        // receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        myWebView.onResume();
    }


    /**
     * Wraps videoId in a full-size iframe page and also stores it in frameVideo. The value is
     * HTML-escaped, so "a&b" becomes "a&amp;b" and quotes cannot end the src attribute.
     * "?modestbranding=1" is appended as the query, and a null id becomes the text "null".
     */
    public String getHTML(String videoId) {
        frameVideo = "<html><body>"
                + "<iframe width=\"100%\" height=\"100%\"  " + "" + "src=\"" + TextUtils.htmlEncode(String.valueOf(videoId)) + "?modestbranding=1\" frameborder=\"0\" "
                + "allowfullscreen=\" allowFullScreen\" webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\" >"
                + "</iframe>" + "</body></html>";


        return frameVideo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView stops its playback and scripts while the fragment is hidden;
        // onResume restarts them.
        myWebView.onPause();

    }

    @Override
    public void onDestroyView() {
        // After cancel, AsyncTask skips onPostExecute, so the views of the destroyed layout are
        // not written.
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        progressDismiss();
    }
}
