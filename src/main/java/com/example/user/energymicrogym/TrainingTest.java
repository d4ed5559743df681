/*
 * Loads training categories from a web service and lists them, then opens the sports training
 * screen for the row a user taps. onCreateView starts TrainingfAppSettingAsyncTask, which shows a
 * progress dialog and fetches and parses the JSON off the main thread into mItem2. Back on the
 * main thread, it binds mItem2 to the list through TrainingAdapter and installs the row click
 * listener. The row listener reads the bean at the tapped position, so it relies on mItem2 keeping
 * the order the adapter shows. Back is intercepted in onResume to restart MainActivity instead of
 * popping the fragment stack.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class TrainingTest extends Fragment {
    TrainingfAppSettingAsyncTask retrieveAppSettingAsyncTask;
    /**
     * Holds the parsed categories in server order; the adapter and the row click handler both
     * index into this same list.
     */
    ArrayList<TrainTestBean> mItem2;
    public static Context context;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Class fragmentClass;
    SoapObject tabResult, tabResponse;
    int count, Id;
    String headingText, coverImage;
    ListView list;
    private ProgressDialog progressDialog;
    Button sports_btn;

    int[] imgid =
            {
                    R.drawable.wants_img,
            };

    int id;
    String[] text =
            {
                    "sports specidific",
            };


    String Title;

    public TrainingTest() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.training_2, container, false);
        mItem2 = new ArrayList<>();

        list = (ListView) rootView.findViewById(R.id.ajits);
        retrieveAppSettingAsyncTask = new TrainingfAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();
        // The manager is kept for the row click handler, which opens its own transaction on each
        // click.
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        return rootView;
    }

    /**
     * Show progress bar
     */
    private void progressShow() {
        // The guard keeps a single dialog alive, so calling this twice before a dismiss does not
        // stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("loading.....");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Dismiss progress bar
     */
    private void progressDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets a later progressShow build a new dialog and makes a second
            // dismiss a no-op.
            progressDialog = null;
        }
    }

    public void setRowClickListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position maps straight into mItem2; for example, tapping the third row of a
                // feed whose third entry has Id 7 puts POSITION 7 in the bundle for
                // SportsSpecificTraining.
                TrainTestBean trainTestBean = mItem2.get(position);
                int value = trainTestBean.getID();
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", value);
                MainActivity.textView.setText("I Want Training");
                SportsSpecificTraining sports = new SportsSpecificTraining();
                sports.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.over_view123,sports);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                // Only the key-up of Back is handled, so the action runs once per press rather
                // than on both key-down and key-up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    MainActivity.textView.setText("");
                    // Rather than popping this fragment, this clears the header text, starts a
                    // fresh MainActivity and finishes the current one.
                    Intent newActivity = new Intent(getContext(),MainActivity.class);
                    startActivity(newActivity);
                    getActivity().finish();

                    return true;

                }
                return false;
            }
        } );
    }

    private class TrainingfAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressShow();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://gym-service.example/EmpowerService/api/Get_TrainingCategory");


            if (jsonStr != null) {
                try {
                    // Expects an object with Status, Message and a Data array; a missing key or
                    // malformed text raises JSONException, which ends parsing and keeps whatever
                    // rows were already added.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String tabStatus = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");


                    JSONArray subArray = jsonObj.getJSONArray("Data");

                    count = subArray.length();

                    for (int i = 0; i < subArray.length(); i++) {

                        headingText = subArray.getJSONObject(i).getString("HeadingText").toString();

                        coverImage = subArray.getJSONObject(i).getString("CoverImage").toString();
                        // Id arrives as a string field and is parsed to an int, so "7" becomes 7.
                        Id = Integer.parseInt(subArray.getJSONObject(i).getString("Id").toString());

                        TrainTestBean traintestBean = new TrainTestBean();

                        traintestBean.setTrainingtest(headingText);
                        traintestBean.setImage(coverImage);
                        traintestBean.setID(Id);

                        mItem2.add(traintestBean);

                        setRowClickListener();

                    }

                } catch (final JSONException e) {

                }



            }
            // The return value carries nothing; onPostExecute works from mItem2 alone.
            return "";
        }

        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);
            if (dialog != null) {
                dialog.dismiss();
            }
            // This runs on the main thread after parsing has finished, so the adapter sees the
            // whole list; an empty or failed load yields an empty list.
            TrainingAdapter adapter2 = new TrainingAdapter(getActivity(), mItem2);
            list.setAdapter(adapter2);
            progressDismiss();
            setRowClickListener();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        progressDismiss();
    }
}
