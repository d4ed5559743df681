/*
 * Fetches a list of events from a JSON web service on a background task and shows them in a
 * ListView. onCreateView starts EventAppSettingAsyncTask, which parses each entry of the "Data"
 * array into an EventTestBean in mItem3. Its onPostExecute then binds mItem3 to the list through
 * EventAdapter and closes the progress dialog opened in onPreExecute. Row handlers find the bean
 * by position in mItem3, so the list and mItem3 must stay in the same order. A long press copies
 * the bean into static fields that EventDescription reads when it is created, so those fields must
 * be set before that fragment is shown.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Event extends Fragment {
    EventAppSettingAsyncTask retrieveAppSettingAsyncTask;
    /**
     * Filled by the task in response order; the click handlers index into it with the row
     * position.
     */
    ArrayList<EventTestBean> mItem3;
    private ProgressDialog progressDialog;
    SoapObject tabResult, tabResponse;
    FragmentTransaction fragmentTransaction;
    Class fragmentClass;
    ListView list;
    int count;

    /**
     * The static fields are written by the row handlers and read by EventDescription, so they hold
     * whichever event was picked last, across instances.
     */
    static int number;
    static String title;
    static String event_name;
    static String event_day;
    static String event_period;
    static String event_location;
    static String event_image;

    /**
     * Hold only the most recently parsed entry; each loop pass overwrites them.
     */
    String Title, name, days, periodfrom, periodto, image, location;

      @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event, container, false);
          fragmentClass= Event.class;

          // Sets the shared header text on MainActivity to this screen's name.
          MainActivity.textView.setText("Event");
        list = (ListView) rootView.findViewById(R.id.event_list_view);

        // Created before the task starts, because doInBackground appends to it.
        mItem3 = new ArrayList<>();
        retrieveAppSettingAsyncTask = new EventAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();


        // Gives the list an empty adapter until onPostExecute replaces it with one over mItem3.
        EventAdapter adapter = new EventAdapter(getActivity(), new ArrayList<EventTestBean>());
        ListView list = (ListView) rootView.findViewById(R.id.event_list_view);
        list.setAdapter(adapter);


        return rootView;
    }

    /**
     * Creates and shows a dialog only when none is open, so repeated calls never stack dialogs;
     * from Honeycomb on it uses the Holo light dialog theme.
     */
    private void progressShow() {
        if (progressDialog == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(
                        getActivity(), android.R.style.Theme_Holo_Light_Dialog));
            } else {
                progressDialog = new ProgressDialog(getActivity());
            }
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("loading.....");
            // The user cannot dismiss it; only progressDismiss closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Setting the field to null lets the next progressShow build a fresh dialog, and a second call
     * does nothing.
     */
    private void progressDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public class EventAppSettingAsyncTask extends AsyncTask<String, String, String> {

        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        protected void onPreExecute() {
            super.onPreExecute();

            progressShow();

        }

        @Override
        protected String doInBackground(String... arg0) {


            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();


            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://api.fitness.example/EmpowerService/api/Get_Events");

            // If the handler returns null, parsing is skipped and onPostExecute binds whatever
            // mItem3 already holds, which is empty on a first load.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String Status,Message;


                    // getString throws JSONException when a key is missing, which ends parsing;
                    // beans added before that stay in mItem3.
                    Status=jsonObj.getString("Status");
                    Message=jsonObj.getString("Message");


                    JSONArray subArray = jsonObj.getJSONArray("Data");
                    count = subArray.length();

                    for(int i = 0 ; i<subArray.length(); i++)
                    {

                        Title = subArray.getJSONObject(i).getString("Title").toString();
                        name=subArray.getJSONObject(i).getString("EventName").toString();
                        days = subArray.getJSONObject(i).getString("EventDays").toString();
                        periodfrom=subArray.getJSONObject(i).getString("EventFrom").toString();
                        periodto=subArray.getJSONObject(i).getString("EventTo").toString();
                        image=subArray.getJSONObject(i).getString("Image").toString();
                        location=subArray.getJSONObject(i).getString("Location").toString();
                         // A non-numeric EventID throws NumberFormatException, which the
                         // JSONException handler below does not catch.
                         int Id = Integer.parseInt(subArray.getJSONObject(i).getString("EventID").toString());

                        EventTestBean eventTestBean = new EventTestBean();
                        // The start date is stored as trainingtest and the end date as eventto;
                        // the adapter and the long-press handler read them back in that pairing.
                        eventTestBean.setTrainingtest(periodfrom);
                        eventTestBean.setDay(days);
                        eventTestBean.setName(name);
                        eventTestBean.setTitle(Title);
                        eventTestBean.setLocation(location);
                        eventTestBean.setImage(image);
                        eventTestBean.setEventto(periodto);
                        eventTestBean.setID(Id);


                        mItem3.add(eventTestBean);


                        // Each pass replaces the list's listeners; the handlers look beans up in
                        // mItem3 by position, so the last registration serves every row.
                        setRowClickListener(name, Title, days, periodfrom,location);


                    }



                } catch (final JSONException e) {

                }

            }


            return "";
        }


        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if (dialog != null)
                dialog.dismiss();

            // Wraps mItem3 itself, so the rows show the same beans the click handlers read.
            EventAdapter adapter = new EventAdapter(getActivity(), mItem3);

            list.setAdapter(adapter);

             progressDismiss();



        }

    }
    private void setRowClickListener(final String name,final String Title, final String days, final String period, final String location) {

        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position in the shared static field.
                number = position;

                Intent i = new Intent (getActivity(),ApplayForTraining.class);
                 EventTestBean eventTestBean=mItem3.get(position);

                String resg_id=String.valueOf(eventTestBean.getID());

                 // The extra is "Event_" plus the event ID, e.g. ID 12 gives "Event_12";
                 // subcategory is always "0".
                 i.putExtra("reg_id", "Event_"+resg_id);
                    i.putExtra("subcategory","0");

                startActivity(i);
            }

        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EventTestBean eventTestBean = mItem3.get(position);
                event_name = eventTestBean.getName();
                title = eventTestBean.getTitle();
                event_day = eventTestBean.getDay();
                // A start of "X" and an end of "Y" give "X - Y".
                event_period = eventTestBean.getTrainingtest() + " - " + eventTestBean.getEventto();
                event_location = eventTestBean.getLocation();
                // Swaps the container to EventDescription and adds it to the back stack, so Back
                // returns to the list; returning true consumes the long press so no plain click
                // follows.
                getFragmentManager().beginTransaction().replace(R.id.over_view123, new EventDescription()).addToBackStack(null).commit();
                return true;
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
