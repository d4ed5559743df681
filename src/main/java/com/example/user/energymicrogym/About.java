/*
 * Shows three training categories fetched from the Get_TrainingCategory endpoint and opens a
 * SportsSpecificTraining screen for the one whose button is tapped. onCreateView starts two
 * background tasks against the same URL. The first fills the three headings and icons from entries
 * 0 to 2 of the "Data" array. The second stores those entries' Id values, which onClick passes on
 * as "POSITION". Both tasks share one progress dialog through progressShow and progressDismiss.
 * onDestroyView cancels both tasks.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class About extends Fragment implements View.OnClickListener{
    /**
     * Both task references are kept as fields so onDestroyView can cancel them.
     */
    AboutAppSettingAsyncTask retrieveAppSettingAsyncTask;
    TrainingfAppSettingAsyncTask trainingfAppSettingAsyncTask;
    int count = 0;
    String headingText;
    String headingText1;
    String headingText2;
    /**
     * The heading and image fields are written by AboutAppSettingAsyncTask on its background
     * thread and read in its onPostExecute. They stay null when the request or parse fails before
     * reaching them.
     */
    String image1;
    String image2;
    String image3;
    SoapObject tabResponse;
    SoapObject tabResult;
    /**
     * Id0, Id1 and Id2 hold the Id of Data entries 0, 1 and 2. They stay 0 until
     * TrainingfAppSettingAsyncTask parses them, so a tap before that, or after a failed load,
     * sends POSITION 0.
     */
    int Id = 0;
    int Id1 = 0;
    int Id2 = 0;
    int Id0 = 0;
    ImageView im1,im2,im3;
    private About fragment;
    Class FragmentCalss;
    TextView textView,textView1,textView2,textView3;
    String Title2;
    ArrayList<TrainTestBean> mItem;
    /**
     * This is the single dialog shared by both tasks; null means none is showing.
     */
    private ProgressDialog progressDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCalss = About.class;
        if(FragmentCalss==About.class)
        {
            // The shared title in MainActivity is set on every view creation, and onClick later
            // overwrites it with "I Want Training".
            MainActivity.textView.setText("Training");
        }
        View rootView = inflater.inflate(R.layout.about, container, false);
        mItem = new ArrayList<>();
        // Starting the tasks before the views are looked up works because onPostExecute is posted
        // to the main thread, which is busy running this method, so it only runs after the views
        // have been assigned.
        retrieveAppSettingAsyncTask = new AboutAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();

        trainingfAppSettingAsyncTask = new TrainingfAppSettingAsyncTask();
        trainingfAppSettingAsyncTask.execute();
        textView1 = (TextView) rootView.findViewById(R.id.sporttext);
        textView2 = (TextView) rootView.findViewById(R.id.youthtext);
        textView3 = (TextView) rootView.findViewById(R.id.fourttext);

        im1=(ImageView)rootView.findViewById(R.id.imagesports);
        im2=(ImageView)rootView.findViewById(R.id.imagefourt);
        im3=(ImageView)rootView.findViewById(R.id.imageyouth);

        Button button1=(Button)rootView.findViewById(R.id.aboutbt1);
        Button button2=(Button)rootView.findViewById(R.id.aboutbt2);
        Button button3=(Button)rootView.findViewById(R.id.aboutbt3);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        return rootView;
    }
    /**
     * A dialog is built only when none exists. The first task's onPreExecute shows it, and the
     * second task's call finds it non-null and does nothing, so only one dialog appears.
     */
    private void progressShow() {
        if (progressDialog == null) {
            // From API 11 the dialog is wrapped in the Holo light dialog theme; older devices use
            // the activity's own theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
            } else {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("loading.....");
            // Back cannot close it, so only progressDismiss removes the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    /**
     * Resetting to null makes a second call a no-op. Whichever task finishes first hides the
     * dialog, even if the other is still loading.
     */
    private void progressDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {


        // Each case puts the chosen category Id under "POSITION" and swaps SportsSpecificTraining
        // into over_view123.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle=new Bundle();
        switch(v.getId())
        {
            // aboutbt1 sends Id0 (entry 0), aboutbt2 sends Id2 (entry 2) and aboutbt3 sends Id1
            // (entry 1).
            case R.id.aboutbt1:
                Id=Id0;
                bundle.putInt("POSITION",Id);
                MainActivity.textView.setText("I Want Training");
                SportsSpecificTraining fragment = new SportsSpecificTraining();
                fragment.setArguments(bundle);
                // Adding to the back stack lets Back return to this category screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.over_view123,fragment);
                fragmentTransaction.commit();
                break;

            case R.id.aboutbt2:
                Id=Id2;
                bundle.putInt("POSITION",Id);
                MainActivity.textView.setText("I Want Training");
                SportsSpecificTraining fragment2 = new SportsSpecificTraining();
                fragment2.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.over_view123,fragment2);
                fragmentTransaction.commit();
                break;

            case R.id.aboutbt3:
                Id=Id1;
                bundle.putInt("POSITION",Id);
                MainActivity.textView.setText("I Want Training");
                SportsSpecificTraining fragment3 = new SportsSpecificTraining();
                fragment3.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.over_view123,fragment3);
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Fetches the category list and fills the three headings and icons. Entry i of "Data" goes to
     * the i-th heading/image pair.
     */
    private class AboutAppSettingAsyncTask extends AsyncTask<String,String,String> {

        final Dialog dialog = new Dialog(getContext(),android.R.style.Theme_Translucent);


        protected void onPreExecute()
        {
            super.onPreExecute();
            progressShow();

        }


        protected String doInBackground(String... arg0) {

            HttpHandler sh = new HttpHandler();
            String url = "http://service.example/EmpowerService/api/Get_TrainingCategory";
            String jsonStr = sh.makeServiceCall(url);

            // On a null response every field keeps its earlier value, and onPostExecute still runs
            // with them.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String Status = jsonObj.getString("Status");
                    String Message = jsonObj.getString("Message");
                    JSONArray Array = jsonObj.getJSONArray("Data");

                    // Entries are read in order, so a short array stops partway. With two entries,
                    // getJSONObject(2) throws, the catch swallows it, and headingText2 and image3
                    // stay null.
                    headingText = Array.getJSONObject(0).getString("HeadingText").toString();
                    image1 = Array.getJSONObject(0).getString("Icon").toString();


                    headingText1 = Array.getJSONObject(1).getString("HeadingText").toString();
                    image2 = Array.getJSONObject(1).getString("Icon").toString();


                    headingText2 = Array.getJSONObject(2).getString("HeadingText").toString();
                    image3 = Array.getJSONObject(2).getString("Icon").toString();
                }
                catch (final JSONException e)
                {

                }
            }

            return "";
        }


        /**
         * This runs on the main thread, so the views can be touched here.
         */
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if (dialog != null) {
                dialog.dismiss();
            }
            textView1.setText(headingText);
            textView2.setText(headingText1);
            textView3.setText(headingText2);

            // Picasso loads each icon asynchronously, scaled to 120×120 pixels. image2 (entry 1)
            // goes into the imagefourt view and image3 (entry 2) into the imageyouth view.
            Picasso.with(getActivity()).load(image1).resize(120, 120).into(im1);
            Picasso.with(getActivity()).load(image2).resize(120, 120).into(im2);
            Picasso.with(getActivity()).load(image3).resize(120, 120).into(im3);
            progressDismiss();

        }
    }





    /**
     * Calls the same endpoint but keeps only each entry's Id, for the buttons.
     */
    private class TrainingfAppSettingAsyncTask extends AsyncTask<String,String,String> {

        final Dialog dialog = new Dialog(getContext(),android.R.style.Theme_Translucent);


        protected void onPreExecute()
        {
            super.onPreExecute();
            progressShow();

        }


        protected String doInBackground(String... arg0) {

            HttpHandler sh = new HttpHandler();
            String url = "http://service.example/EmpowerService/api/Get_TrainingCategory";
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String Status = jsonObj.getString("Status");
                    String Message = jsonObj.getString("Message");
                    JSONArray Array = jsonObj.getJSONArray("Data");

                    count=Array.length();

                    // Id is read as a string and parsed. The org.json library's getString also
                    // turns a numeric value into text, so both "Id": 7 and "Id": "7" give 7.
                    Id0 = Integer.parseInt(Array.getJSONObject(0).getString("Id").toString());


                    Id1 = Integer.parseInt(Array.getJSONObject(1).getString("Id").toString());


                    Id2 = Integer.parseInt(Array.getJSONObject(2).getString("Id").toString());
                }
                catch (final JSONException e)
                {

                }
            }

            return "";
        }


        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if (dialog != null) {
                dialog.dismiss();
            }
            // Hides the shared dialog if the other task has not already done so.
            progressDismiss();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        trainingfAppSettingAsyncTask.cancel(true);
        // A task cancelled with cancel(true) does not run onPostExecute, so the dialog it showed
        // has to be dismissed here.
        progressDismiss();
    }
}
