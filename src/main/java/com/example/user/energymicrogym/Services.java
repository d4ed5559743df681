/*
 * Lists the services on offer and opens the video screen for the one tapped. onCreateView starts
 * ServicesAppSettingAsyncTask, which fetches the services JSON off the main thread and adds a bean
 * per Data entry to mItem3. Its onPostExecute binds a CirtificationAdapter over that list and only
 * then installs the row click listener. A row tap passes the entry's Id to a new ServiceVideo
 * under "POSITION" and pushes it onto the back stack.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.user.energymicrogym.CertificationUtil.CirtificationAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Services extends Fragment {
    SharedPreferences pref;
    Fragment fragment;
    Class fragmentClass;
    SharedPreferences.Editor editor;
    FragmentTransaction fragmentTransaction;
    String userid, image, coverimage, notes, description, headingtext;
    ListView list;
    String location;
    /**
     * Beans kept in response order. The adapter shows them in the same order, so a row position
     * indexes the same bean here.
     */
    ArrayList<EventTestBean> mItem3;

    Integer[] imgid = {
            R.drawable.cirtific,
            R.drawable.cirtific,
            R.drawable.cirtific,
            R.drawable.cirtific,
            R.drawable.cirtific,

    };
    String[] text = {

            "(ACE)Cirtified Personal Trainer",
            "(ACE)Health Coach",
            "(ACE)Medical Exercise Specialist",
            "(NASM)Cirtified Personal Trainer",
            "(ISSA)Fitness Nutrition"
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.certification, container,
                false);
        list = (ListView) rootView.findViewById(R.id.listView6);
        mItem3 = new ArrayList<EventTestBean>();
        // The request starts before the preferences are read. The two steps do not depend on each
        // other, and the list fills only when the task's onPostExecute runs.
        ServicesAppSettingAsyncTask retrieveAppSettingAsyncTask = new ServicesAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();
        pref = getActivity().getSharedPreferences("testapp", Context.MODE_PRIVATE);
        editor = pref.edit();
        // Falls back to "nil" when no user id is stored.
        userid = pref.getString("userid", "nil");
        Log.d("userid", userid);
        return rootView;
    }

    /**
     * This is installed only from onPostExecute, after the adapter is set, so row positions line
     * up with mItem3.
     */
    private void setRowClickListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EventTestBean eventTestBean = mItem3.get(position);
                int value = eventTestBean.getID();

                Bundle bundle = new Bundle();
                // The entry's Id, not the row position, is passed under "POSITION", and
                // ServiceVideo reads it as its category.
                bundle.putInt("POSITION", value);

                fragmentClass = ServiceVideo.class;
                try {
                    // The fragment is created by reflection, and a failure is printed rather than
                    // thrown.
                    fragment = (Fragment) fragmentClass.newInstance();
                    fragment.setArguments(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    // Replacing over_view123 with the transaction on the back stack lets Back
                    // return to this list.
                    fragmentManager.beginTransaction().replace(R.id.over_view123, fragment).addToBackStack(null).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Fetches the offered services off the main thread and turns each parsed entry into an
     * EventTestBean.
     */
    public class ServicesAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... voids) {
            HttpHandler sh = new HttpHandler();

            String url = "http://service.example/EmpowerService/api/Get_ServiceOffered";
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");

                    JSONArray eventsArray = jsonObj.getJSONArray("Data");

                    // A JSONException ends parsing and keeps the beans added before it.
                    for (int i = 0; i < eventsArray.length(); i++) {

                        headingtext = eventsArray.getJSONObject(i).getString("HeadingText").toString();
                        image = eventsArray.getJSONObject(i).getString("Icon").toString();
                        coverimage = eventsArray.getJSONObject(i).getString("CoverImage").toString();
                        notes = eventsArray.getJSONObject(i).getString("Notes").toString();
                        description = eventsArray.getJSONObject(i).getString("Description").toString();
                        // Id arrives as a string and is parsed into an int.
                        int Id = Integer.parseInt(eventsArray.getJSONObject(i).getString("Id").toString());

                        EventTestBean eventTestBean = new EventTestBean();

                        // Response fields go into differently named setters: Notes becomes
                        // trainingtest, CoverImage becomes day, Description becomes name and
                        // HeadingText becomes title. location passes the fragment field as it
                        // stands.
                        eventTestBean.setTrainingtest(notes);
                        eventTestBean.setDay(coverimage);
                        eventTestBean.setName(description);
                        eventTestBean.setTitle(headingtext);
                        eventTestBean.setLocation(location);
                        eventTestBean.setImage(image);
                        eventTestBean.setID(Id);

                        mItem3.add(eventTestBean);


                    }
                } catch (final JSONException e) {

                }
            }
            // Results reach onPostExecute through mItem3, not through the return value.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog != null) {
                dialog.dismiss();

            }
            // The adapter is built even for an empty list, which leaves the list view with no
            // rows.
            CirtificationAdapter customCirtificationAdapter = new CirtificationAdapter(getActivity(), mItem3);
            list.setAdapter(customCirtificationAdapter);
            setRowClickListener();
        }
    }
}
