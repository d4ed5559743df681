/*
 * Shows a list of overview entries fetched from a web service inside a fragment of MainActivity.
 * onCreateView inflates the layout, sets the shared title text and starts a background task. The
 * task downloads JSON and turns each element of its Data array into a TrainTestBean in mItem2;
 * then, on the main thread, it hands mItem2 to an Overviewadaptor bound to the ListView. A
 * progress dialog covers the load: it opens in onPreExecute and closes after the adapter is set or
 * when the view is destroyed. onResume takes over the Back key so that it restarts MainActivity
 * instead of popping the fragment.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverView extends Fragment {
    /**
     * Kept as a field so onDestroyView can cancel the load that onCreateView started.
     */
    OverViewAppSettingAsyncTask retrieveAppSettingAsyncTask;
    Fragment fragment = null;
    Class fragmentClass;

    String coverImage,headingText,description;
int Id;
ListView list;
    /**
     * Non-null only while a load is showing; progressShow and progressDismiss use null as the
     * flag.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled on the background thread and read by the adapter only after doInBackground has
     * returned, so the two threads never use it at the same time.
     */
    ArrayList<TrainTestBean> mItem2;
    /**
     * Set to the full length of the Data array, even if parsing stops part way through.
     */
    int count;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,@Nullable final ViewGroup container,@Nullable Bundle savedInstanceState) {

        fragmentClass = OverView.class;
        if (fragmentClass == OverView.class) {
            MainActivity.textView.setText("Overview");
        }

        final View rootView = inflater.inflate(R.layout.overview, container, false);
        // A new list for each view, so a recreated view does not keep rows from an earlier load.
        mItem2 = new ArrayList<TrainTestBean>();

        retrieveAppSettingAsyncTask = new OverViewAppSettingAsyncTask();
        // Starting the task before list is assigned is fine: onPostExecute runs later on the main
        // thread, after this method has returned.
        retrieveAppSettingAsyncTask.execute();
        list = (ListView) rootView.findViewById(R.id.overlist);
        return rootView;
    }

    private class OverViewAppSettingAsyncTask extends AsyncTask<String, String, String>
    {


        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressShow();

        }

        @Override
        protected String doInBackground(String... params) {

            HttpHandler sh = new HttpHandler();

            String url = "http://service.example/EmpowerService/api/Get_overview";
            // The call runs here, off the main thread; a null result skips parsing and the list is
            // shown empty.
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String Status = jsonObj.getString("Status");
                    String Message = jsonObj.getString("Message");

                    JSONArray subArray = jsonObj.getJSONArray("Data");

                    count = subArray.length();
                    // Each element of Data becomes one bean. The shared string fields are
                    // overwritten per row, so after the loop they hold the last row's values, and
                    // a JSONException part way keeps the beans already added.
                    for ( int i =0; i <subArray.length(); i++){

                        headingText = subArray.getJSONObject(i).getString("Title").toString();
                        coverImage = subArray.getJSONObject(i).getString("Image").toString();
                        description = subArray.getJSONObject(i).getString("Description").toString();
                        // Id arrives as text through getString and is parsed to an int, which the
                        // adapter later returns as the row id.
                        Id = Integer.parseInt(subArray.getJSONObject(i).getString("Id").toString());
                        TrainTestBean bean = new TrainTestBean();
                        bean.setTrainingtest(headingText);
                        bean.setDescription(description);
                        bean.setImage(coverImage);
                        bean.setID(Id);
                        mItem2.add(bean);


                    }
                }catch (final JSONException e){

                }

            }
            // onPostExecute does not read this value; the results travel through mItem2.
            return "";
        }

        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if(dialog!=null){
                dialog.dismiss();
            }


            // Runs on the main thread, so the ListView is only touched from there.
            Overviewadaptor adapter2 = new Overviewadaptor(getActivity(), mItem2);
            list.setAdapter(adapter2);
            progressDismiss();

        }
    }

    private void progressShow()
    {
        // Guards against a second dialog if a show is requested while one is already open.
        if(progressDialog==null) {
            // From API 11 the dialog is wrapped in the Holo Light dialog theme; older devices use
            // the activity's theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
            } else {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("loading.....");
            // Not cancelable, so Back cannot close it while loading.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void progressDismiss()
    {
        if(progressDialog!=null)
        {
            progressDialog.dismiss();
            // Clearing the field makes a second dismiss a no-op and lets the next progressShow
            // build a fresh dialog.
            progressDialog=null;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Back is consumed; the press returns false and passes on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    MainActivity.textView.setText("");
                    // Relaunches MainActivity and finishes the current one, rather than popping
                    // the fragment back stack.
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        progressDismiss();
    }
}
