/*
 * Shows the training videos for one category, whose id arrives in the fragment arguments under
 * "POSITION". onCreateView sets up a WebView with a fullscreen-capable chrome client and starts
 * ServiceVideoAppSettingAsyncTask, which fetches the category's JSON off the main thread. From
 * entry 0 it takes the headline title, description, cover and subcategory, and it builds a bean
 * for each entry in mItem3. On the main thread the result fills the panel and starts
 * LoadImageOnHorizontalScrollView, which downloads one thumbnail at a time and drains mItem3 as it
 * goes. Tapping the cover or a thumbnail loads an iframe page from getHTML into the WebView, and
 * the register button opens the application screen for this category.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ServiceVideo extends Fragment implements View.OnClickListener {
    ServiceVideoAppSettingAsyncTask retrieveAppSettingAsyncTask;

    /**
     * Beans built by the fetch, in response order. The thumbnail chain removes the head each time
     * it finishes, so the list is empty once every thumbnail has been handled.
     */
    ArrayList<SportsTestBean> mItem3;
    HorizontalScrollView horizontalScrollView;
    LinearLayout horizontalLinearLayout;
    TextView Video_Description, Video_Name;
    private ProgressDialog progressDialog;
    ImageView youth_video;
    /**
     * Both hold the category id from the "POSITION" argument. catid goes into the request and into
     * the registration id, and catids goes into the bundle built by clicks.
     */
    int catid, catids;
    Class FragmentCalss;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private LinearLayout mContentView;
    String subcategory;
    Button register_btn;
    FrameLayout frameLayout;
    RelativeLayout relativeLayout;
    ImageView play_img;
    int height, width;
    /**
     * This field, mWebChromeClient and mCustomView hold one fullscreen session. mCustomView is
     * non-null only while a fullscreen view is shown, and the callback is kept so its end can be
     * reported.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyWebChromeClient mWebChromeClient = null;
    private View mCustomView;
    FrameLayout mCustomViewContainer;
    private WebView myWebView;
    String CoverImage;
    String frameVideo;
    /**
     * The fields ending in 1 hold entry 0 of the response for the main panel. The plain ones are
     * overwritten on each loop pass and end up holding the last entry.
     */
    String Coverimage, Coverimage1;
    SoapObject tabResponse, tabResult;
    SoapObject tabResult1;
    private ProgressDialog progress;
    String video_description, video_description1;
    String video_name, video_name1;
    String video_url, video_url1;
    int count;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.textView.setText("I Want Training");
        View rootView = inflater.inflate(R.layout.youthintervention, container, false);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.swipe_container123);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.container);
        int currentApiVersion = Build.VERSION.SDK_INT;
        play_img = (ImageView) rootView.findViewById(R.id.play_img);
        Bundle args = getArguments();
        // getArguments must not be null here, and Services supplies the bundle. getInt returns 0
        // when the key is absent.
        catids = args.getInt("POSITION");
        catid = catids;
        FragmentCalss = SportsSpecificTraining.class;
        mContentView = (LinearLayout) rootView.findViewById(R.id.sports_layout);
        Video_Name = (TextView) rootView.findViewById(R.id.Video_Name);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        mCustomViewContainer = (FrameLayout) rootView.findViewById(R.id.customViewContainers);
        myWebView = (WebView) rootView.findViewById(R.id.live_video_img);
        // setMediaPlaybackRequiresUserGesture exists from API 17, which is what the check for
        // versions above 16 selects. It lets the video start without a second tap.
        if (currentApiVersion > Build.VERSION_CODES.JELLY_BEAN) {
            myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        register_btn = (Button) rootView.findViewById(R.id.register_button);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With catid 5, the reg_id extra is "Training_5". subcategory stays null until the
                // fetch has parsed entry 0.
                Intent intent = new Intent(getActivity(), ApplayForTraining.class);
                String id = String.valueOf(catid);
                intent.putExtra("reg_id", "Training_" + id);
                intent.putExtra("subcategory", subcategory);
                startActivity(intent);
            }
        });
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Returning true only for ACTION_MOVE consumes drags, so the page cannot be scrolled. Down
        // and up events still reach the WebView, so taps on the player work.
        myWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");
        mWebChromeClient = new MyWebChromeClient();
        myWebView.setWebChromeClient(mWebChromeClient);
        // Returning false keeps each navigation inside this WebView instead of handing it to
        // another app.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Video_Description = (TextView) rootView.findViewById(R.id.Video_Description);
        horizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView);
        mItem3 = new ArrayList<SportsTestBean>();
        horizontalLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        // The task starts before youth_video and the views below are looked up. This works because
        // onPostExecute is posted to the main thread and cannot run until this method returns.
        retrieveAppSettingAsyncTask = new ServiceVideoAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();
        youth_video = (ImageView) rootView.findViewById(R.id.youth_video);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        return rootView;

    }


    /**
     * Each branch swaps over_view123 for a new LiveVideo without arguments. mItem3.get throws
     * IndexOutOfBoundsException when the list holds fewer beans than the index needs, which is the
     * case once the thumbnail chain has drained it.
     */
    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.sports_video:
                SportsTestBean sportsTestBean = mItem3.get(0);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.sports_1:
                SportsTestBean sportsTestBean1 = mItem3.get(1);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo1 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo1);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case R.id.sports_2:
                SportsTestBean sportsTestBean2 = mItem3.get(2);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo2 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo2);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            // Unlike the other branches, this one commits without addToBackStack, so the
            // replacement is not recorded on the back stack.
            case R.id.sports_3:
                SportsTestBean sportsTestBean3 = mItem3.get(3);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo3 = new LiveVideo();
                fragmentTransaction.replace(R.id.over_view123, liveVideo3);
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Creates and shows a dialog only when none is held, so repeated calls do not stack dialogs.
     * On API 11 and up it is themed through a Holo light wrapper. The user cannot cancel it, so
     * only progressDismiss removes it.
     */
    private void progressShow() {
        if (progressDialog == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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

    /**
     * Dismisses and forgets the dialog so the next progressShow builds a new one. A call with no
     * dialog held does nothing.
     */
    private void progressDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Taking focus in touch mode lets the root view receive key events while the fragment is
        // shown. The WebView is resumed to undo the pause made in onPause.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        myWebView.onResume();
    }


    /**
     * Wraps the checked address in an iframe that fills the page and appends "?modestbranding=1".
     * For an http, https or scheme-less input the src is the encoded input plus that suffix; for
     * any other scheme it is the suffix alone. The page is also kept in frameVideo.
     */
    public String getHTML(String text) {
        frameVideo = "<html><body><iframe width=\"100%\" height=\"100%\"  src=\"" + embedSource(text) + "?modestbranding=1\" frameborder=\"0\" allowfullscreen=\" allowFullScreen\" " + "webkitallowfullscreen=\"true\" mozallowfullscreen=\"true\" ></iframe></body></html>";
        return frameVideo;
    }

    /**
     * String.valueOf turns a null argument into the text "null", which has no scheme and so
     * passes. Only a present scheme other than http or https is rejected. htmlEncode escapes
     * quotes, ampersands and angle brackets, so the value cannot close the src attribute early.
     */
    private static String embedSource(String text) {
        String value = String.valueOf(text);
        String scheme = Uri.parse(value).getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return "";
        }
        return TextUtils.htmlEncode(value);
    }

    /**
     * Fetches the category's videos off the main thread, then fills the main panel and starts the
     * thumbnail chain back on the main thread.
     */
    private class ServiceVideoAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before doInBackground, so the loading dialog stays up
            // for the whole request.
            progressShow();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpHandler sh = new HttpHandler();

            String url = "http://service.example/EmpowerService/api/Get_TrainingCategoryVideos?category=" + catid;
            // A null result skips parsing, which leaves mItem3 empty and the panel fields null.
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");

                    // Entry 0 feeds the main panel with its Title, while list items use SubTitle
                    // instead. An empty Data array makes getJSONObject(0) throw; the catch below
                    // absorbs it, so no beans are added.
                    JSONArray eventsArray = jsonObj.getJSONArray("Data");

                    video_description1 = eventsArray.getJSONObject(0).getString("Description").toString();
                    video_name1 = eventsArray.getJSONObject(0).getString("Title").toString();
                    video_url1 = eventsArray.getJSONObject(0).getString("Filename").toString();
                    Coverimage1 = eventsArray.getJSONObject(0).getString("CoverImage").toString();
                    subcategory = eventsArray.getJSONObject(0).getString("TrainingSubCategoryId").toString();

                    Log.i("Video URL", video_url1);
                    count = eventsArray.length();

                    // A JSONException partway through leaves mItem3 holding the beans added before
                    // the failing entry.
                    for (int i = 0; i < eventsArray.length(); i++) {
                        video_description = eventsArray.getJSONObject(i).getString("Description").toString();
                        video_name = eventsArray.getJSONObject(i).getString("SubTitle").toString();
                        video_url = eventsArray.getJSONObject(i).getString("Filename").toString();
                        Coverimage = eventsArray.getJSONObject(i).getString("CoverImage").toString();


                        SportsTestBean sportsTestBean = new SportsTestBean();
                        sportsTestBean.setVideoUrl(video_url);
                        sportsTestBean.setName(video_name);
                        sportsTestBean.setCoverimage(Coverimage);
                        mItem3.add(sportsTestBean);

                    }

                } catch (final JSONException e) {
                }
            }
            // The return value carries nothing; results reach onPostExecute through the fields set
            // above.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progress != null) {
                progress.dismiss();
            }
            // Closes the dialog opened in onPreExecute.
            progressDismiss();
            Picasso.with(getContext()).load(Coverimage1).into(youth_video);
            // The description is parsed as HTML. A null description, left by a failed or empty
            // fetch, is shown as empty text.
            Spanned str = Html.fromHtml(video_description1 == null ? "" : video_description1);
            Video_Description.setText(str);
            Log.e("demo", "" + str);
            play_img.setVisibility(View.VISIBLE);
            Video_Name.setText(video_name1);
            horizontalLinearLayout.setVisibility(View.VISIBLE);

            callHorizontalScrollView();
            // A tap on the cover plays entry 0. It hides the cover and the play icon, then loads
            // the iframe page for video_url1.
            youth_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    youth_video.setVisibility(View.GONE);
                    play_img.setVisibility(View.GONE);
                    String frame = getHTML(video_url1);
                    myWebView.loadData(frame, "text/html", "utf-8");
                }
            });


        }

        /**
         * Starts a download for the head of mItem3 without removing it. The task's onPostExecute
         * removes that bean and calls back here, so downloads run one at a time and thumbnails are
         * added in list order. With three beans: bean 0 loads and is removed (size 2), bean 1
         * loads (size 1), bean 2 loads (size 0), and the chain stops.
         */
        private void callHorizontalScrollView() {
            if (mItem3.size() > 0) {
                SportsTestBean sportsTestBean = mItem3.get(0);
                LoadImageOnHorizontalScrollView loadImageOnHorizontalScrollView = new LoadImageOnHorizontalScrollView();
                loadImageOnHorizontalScrollView.execute(sportsTestBean.getName(), sportsTestBean.getCoverimage(), sportsTestBean.getVideoUrl());
            }
        }

        /**
         * The arguments are, in order, the label, the cover image address and the video address.
         * Keeping the label and the video address in this task's own fields gives each thumbnail
         * its own click target.
         */
        class LoadImageOnHorizontalScrollView extends AsyncTask<String, String, Bitmap> {
            String VideoLabel;
            String VideoUrl;

            @Override
            protected Bitmap doInBackground(String... args) {

                Bitmap bitmap = null;
                VideoLabel = args[0];
                // CoverImage is a fragment field, and it is written here on the background thread.
                CoverImage = args[1];
                VideoUrl = args[2];

                try {
                    Log.i("eclipse", "CoverImage=" + CoverImage);
                    // The content is cast to InputStream. An IOException or an image that cannot
                    // be decoded leaves bitmap null; onPostExecute then skips the thumbnail for
                    // this bean but still continues the chain.
                    InputStream in = (InputStream) new URL(CoverImage).getContent();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                super.onPostExecute(image);
                try {
                    if (image != null) {
                        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
                        // Each thumbnail row is inflated without a parent and then appended to the
                        // horizontal list.
                        View view = inflater1.inflate(R.layout.horizonetal_scrolview, null);
                        final CircularImageView hori_img = (CircularImageView) view.findViewById(R.id.hori_img);
                        TextView hori_text = (TextView) view.findViewById(R.id.hori_text);
                        hori_img.setImageBitmap(image);
                        hori_text.setText(VideoLabel);
                        horizontalLinearLayout.addView(view);
                        hori_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                youth_video.setVisibility(View.GONE);
                                play_img.setVisibility(View.GONE);
                                String frame = getHTML(VideoUrl);
                                myWebView.loadData(frame, "text/html", "utf-8");
                            }
                        });
                    }


                    // The head is removed whether or not an image arrived, so a failed download
                    // does not stall the chain.
                    mItem3.remove(0);
                    if (mItem3.size() > 0) {
                        callHorizontalScrollView();
                    }

                } catch (NullPointerException e) {
                    // The exception is printed. If it is thrown before the removal above, the
                    // chain stops at this bean.
                    e.printStackTrace();
                }


            }
        }

        /**
         * Opens LiveVideo in over_view123 with the video address, the category id and the image
         * address as arguments. The transaction goes on the back stack, so Back returns here.
         */
        private void clicks(String VideoUrl, String videoimage) {
            Bundle bundle = new Bundle();
            bundle.putString("VideoUrl", VideoUrl);
            bundle.putInt("POSITION", catids);
            bundle.putString("videoimage", videoimage);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            LiveVideo fragment = new LiveVideo();
            MainActivity.textView.setText("Live");
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.over_view123, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }


    /**
     * Moves web content into and out of fullscreen by switching which views are visible.
     * mCustomView being non-null marks an active fullscreen session.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Fullscreen hides the app toolbar, MainActivity.view, the content list and the
            // WebView. It then shows the black-backed containers that hold the player's view.
            frameLayout.setBackgroundColor(Color.parseColor("#000000"));
            MainActivity.toolbar.setVisibility(View.GONE);
            MainActivity.view.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            myWebView.setVisibility(View.GONE);
            mCustomView = view;
            frameLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mCustomViewContainer.addView(view);
            // The callback is stored so that onHideCustomView can tell the WebView the fullscreen
            // view is gone.
            mCustomViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // The null check makes a repeated hide do nothing. Clearing mCustomView at the end
            // lets the next fullscreen request pass the check in onShowCustomView.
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
    public void onPause() {
        super.onPause();
        // Asks the WebView to pause the work it can while the fragment is not in the foreground;
        // onResume reverses this.
        myWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        progressDismiss();
    }
}
