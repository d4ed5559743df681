/*
 * Lists the user's mail inbox and lets them open one message or start a new one. onCreateView sets
 * the header, wires the compose button to swap in WebMail, and starts an AsyncTask that fetches
 * the inbox for the userid stored in "testapp". The background step fills mItem2 with
 * TrainTestBean rows. onPostExecute binds them to the ListView through MessageAdaptor and then
 * installs the row click listener, which passes the chosen row to MessagePopUp. Back restarts
 * MainActivity, and onDestroyView cancels a fetch still in flight.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message extends Fragment {
    MessageAppSettingAsyncTask retrieveAppSettingAsyncTask;

    String headingText, coverImage,description,date;
    ListView list;
    int count, Id;
    /**
     * Filled on the background thread and read on the UI thread only after onPostExecute. Adapter
     * positions and row clicks both index into this same list.
     */
    ArrayList<TrainTestBean> mItem2;
    FloatingActionButton compose_btn;
    Class fragmentClass;
    Fragment fragment;

    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        fragmentClass = OverView.class;
        // fragmentClass was assigned just before, so this test always passes and the header always
        // becomes "Message".
        if (fragmentClass == OverView.class) {
            MainActivity.textView.setText("Message");
        }

        final View rootView = inflater.inflate(R.layout.message_layout_2, container, false);

        mItem2 = new ArrayList<TrainTestBean>();
        compose_btn = (FloatingActionButton) rootView.findViewById(R.id.compose);
        compose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = null;
                fragmentClass = WebMail.class;
                MainActivity.textView.setText("Mail");
                // mailkey is reset to 0 before WebMail is shown.
                SettingFragment.mailkey = 0;
                try {
                    // newInstance needs WebMail to have a public no-argument constructor; if it
                    // throws, fragment stays null and the replace below fails into its catch.
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    FragmentManager fragmentManager = getFragmentManager();

                    fragmentManager.beginTransaction().replace(R.id.over_view123, fragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        retrieveAppSettingAsyncTask = new MessageAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();

        // list is assigned after execute, but onPostExecute is posted to this same main thread, so
        // it cannot run before this method returns and list is set by then.
        list = (ListView) rootView.findViewById(R.id.messagelist);

        return rootView;
    }

    private void progressShow() {
        // The null check stops a second dialog from stacking on the first. progressDismiss clears
        // the field, so the next show creates a new dialog.
        if (progressDialog == null) {
            // From Honeycomb on, the dialog is wrapped in the Holo Light dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                progressDialog = new ProgressDialog(new ContextThemeWrapper(
                        getActivity(),  android.R.style.Theme_Holo_Light_Dialog));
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
            progressDialog = null;
        }

    }

    private  class MessageAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressShow();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpHandler sh = new HttpHandler();

            // With no stored userid, the default "nil" is sent as the query value.
            String userid = getContext().getSharedPreferences("testapp", Context.MODE_PRIVATE).getString("userid", "nil");
            String url = "http://service.example/EmpowerService/api/Get_EmailInbox_ByUserId?userid=" + userid;
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String status = jsonObj.getString("Status");
                    String messages = jsonObj.getString("Message");

                    JSONArray subArray = jsonObj.getJSONArray("Data");
                    count = subArray.length();
                    for (int i = 0; i < subArray.length(); i++) {

                        // Fields map into TrainTestBean by reuse: ToEmailID goes to trainingtest,
                        // Subject to image, Message to description and CreationDate to time. The
                        // adaptor and click listener read them back through the same getters.
                        headingText = subArray.getJSONObject(i).getString("ToEmailID").toString();
                        coverImage = subArray.getJSONObject(i).getString("Subject").toString();
                        description = subArray.getJSONObject(i).getString("Message").toString();
                        date = subArray.getJSONObject(i).getString("CreationDate").toString();
                        String id=subArray.getJSONObject(i).getString("ID").toString();
                        Id=Integer.parseInt(id);
                        TrainTestBean trainTestBean = new TrainTestBean();
                        trainTestBean.setTrainingtest(headingText);
                        trainTestBean.setDescription(description);
                        trainTestBean.setImage(coverImage);
                        trainTestBean.setTime(date);
                        trainTestBean.setID(Id);
                        mItem2.add(trainTestBean);
                    }
                } catch (final JSONException e) {
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);
            if (dialog != null) {
                dialog.dismiss();
            }

            // The adapter receives mItem2 itself, so its positions match the indexes the click
            // listener uses.
            MessageAdaptor adapter2 = new MessageAdaptor(getActivity(), mItem2);
            list.setAdapter(adapter2);
            progressDismiss();

            // The listener is attached only once the rows exist, so a tap cannot index an empty
            // list.
            setRowClickListener();
        }
    }
    public void setRowClickListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes mItem2 directly, which works because the adapter shows that
                // list in the same order.
                TrainTestBean trainTestBean = mItem2.get(position);
               String date= trainTestBean.getTime();
               // The subject comes from the image field, where the parse step stored it.
               String subject=trainTestBean.getImage();
               String mssg=trainTestBean.getDescription();
                Intent intent = new Intent(getActivity(), MessagePopUp.class);
                intent.putExtra("date", date);
                intent.putExtra("subject", subject);
                intent.putExtra("mssg", mssg);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back starts a new MainActivity and finishes the current one, instead of popping
                // the fragment back stack.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    MainActivity.textView.setText("");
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
        // A cancelled AsyncTask does not call onPostExecute, so the dialog it would have closed is
        // dismissed here.
        progressDismiss();
    }
}
