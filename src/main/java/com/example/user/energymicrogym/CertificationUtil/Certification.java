/*
 * Shows the user's certificates as a list and opens a detail screen for the row tapped.
 * onCreateView reads the stored user id and starts a background task that fetches a JSON list,
 * turns each entry into an EventTestBean and appends it to mItem3. When the task finishes it binds
 * mItem3 to the ListView and then attaches the click handler, which reads the same list by
 * position and swaps in CertificationData with heading, description and icon in a Bundle.
 */
package com.example.user.energymicrogym.CertificationUtil;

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

import com.example.user.energymicrogym.EventTestBean;
import com.example.user.energymicrogym.HttpHandler;
import com.example.user.energymicrogym.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Certification extends Fragment{
    ListView list;
    FragmentTransaction fragmentTransaction;


    /**
     * Scratch fields overwritten for every JSON entry in the loop; each bean copies the values
     * when it is built, so afterwards they hold only the last entry.
     */
    String headingtext;
    String image;
    String coverimage;
    String notes;
    String description;

    String location;
    /**
     * Filled on the background thread and read on the UI thread only after onPostExecute; row
     * positions match list indexes because the adapter is given this same list.
     */
    ArrayList<EventTestBean> mItem3;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    String userid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.certification, container, false);
        list = (ListView) rootView.findViewById(R.id.listView6);

        mItem3 = new ArrayList<EventTestBean>();


        pref = getActivity().getSharedPreferences("testapp", Context.MODE_PRIVATE);
        editor = pref.edit();
        // Falls back to "nil" when no id is stored, and that text is still sent as the AppUserID
        // query value.
        userid = pref.getString("userid", "nil");
        Log.d("userid",userid);

        // The task runs asynchronously, so the view is returned with an empty list and rows appear
        // when onPostExecute binds the adapter.
        CertificationAppSettingAsyncTask retrieveAppSettingAsyncTask = new CertificationAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();



        return rootView;

    }

    public class CertificationAppSettingAsyncTask extends AsyncTask<String, String, String> {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://gym-service.example/EmpowerService/api/Get_All_Cerficate_Details_ByAppUserID?AppUserID=" +userid);

            // A null response skips parsing and leaves mItem3 empty, so the list shows no rows.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // The values are discarded, but getString throws if either key is missing,
                    // which jumps to the catch and produces no items.
                    jsonObj.getString("Status");
                    jsonObj.getString("Message");

                    JSONArray subArray = jsonObj.getJSONArray("Data");

                    // A JSONException on any entry ends the loop, and beans added before it stay
                    // in the list. Example: if the third of five entries lacks "Notes", two rows
                    // are shown.
                    for (int i = 0; i<subArray.length(); i++) {

                        headingtext = subArray.getJSONObject(i).getString("HeadingText").toString();
                        image = subArray.getJSONObject(i).getString("Icon").toString();
                        coverimage = subArray.getJSONObject(i).getString("CoverImage").toString();
                        notes = subArray.getJSONObject(i).getString("Notes").toString();

                        description = subArray.getJSONObject(i).getString("Description").toString();
                        EventTestBean item = new EventTestBean();
                        // Mapping the adapter and click handler rely on: Notes to trainingtest,
                        // CoverImage to day, Description to name, HeadingText to title, Icon to
                        // image.
                        item.setTrainingtest(notes);
                        item.setDay(coverimage);
                        item.setName(description);
                        item.setTitle(headingtext);
                        item.setLocation(location);
                        item.setImage(image);
                        mItem3.add(item);

                    }



                } catch (final JSONException e) {

                }
            }
            return "";
        }
        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);
            if(dialog!=null) {
                dialog.dismiss();
            }

            CirtificationAdapter adapter2 = new CirtificationAdapter(getActivity(), mItem3);
            list.setAdapter(adapter2);
            // Set after the adapter so a click can only index a populated list.
            setRowClickListener();
        }
    }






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


    private void setRowClickListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position comes from the adapter built over mItem3, so it picks the same bean
                // shown in that row.
                EventTestBean item = mItem3.get(position);
                String latestheading = item.getTitle();

                String latestspname = item.getName();
                String latestimage = item.getImage();

                Bundle bundle = new Bundle();
                // These keys must match what CertificationData reads from its arguments.
                bundle.putString("heading", latestheading);
                bundle.putString("description", latestspname);
                bundle.putString("icon", latestimage);

                CertificationData fragment2 = new CertificationData();
                fragment2.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                // Adding to the back stack lets Back return to the certificate list.
                fragmentManager.beginTransaction()
                        .replace(R.id.over_view123, fragment2)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
