/*
 * Lets a logged-in user compose a mail and send it through a web service, reporting the service's
 * reply as a toast. onCreateView reads the user id from the testapp preferences. The send button
 * copies the recipient, subject and body into fields, then starts WebMailAppSettingAsyncTask,
 * which builds the request from those fields off the main thread and stores the Status and Message
 * it gets back. Back is intercepted in onResume and routed by SettingFragment.mailkey, either to
 * the settings screen or to a restarted MainActivity.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebMail extends Fragment {
   EditText mailText,emailto,subject,message;
   Button send,cancel;
   String mailBody,emailtoo,subjectt,messagee,userid;
   String status;

   SharedPreferences pref;
   SharedPreferences.Editor editor;
   FragmentManager fragmentManager;
   FragmentTransaction fragmentTransaction;
   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View rootview = inflater.inflate(R.layout.web_mail,container,false);
       pref = getActivity().getSharedPreferences("testapp", Context.MODE_PRIVATE);
       editor = pref.edit();
      // With no stored id, the request carries the literal text nil as LoggedUserId.
      userid =  pref.getString("userid", "nil");
       mailText =(EditText)rootview.findViewById(R.id.mail_text);
       emailto = (EditText)rootview.findViewById(R.id.web_text2);
       subject = (EditText)rootview.findViewById(R.id.web_subject2);
       cancel = (Button)rootview.findViewById(R.id.cancel);
       send = (Button)rootview.findViewById(R.id.send);
       send.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Toast.makeText(getActivity(),"running",Toast.LENGTH_SHORT).show();
               // Values are copied into fields here because the background task reads those
               // fields, not the EditTexts.
               mailBody = mailText.getText().toString();
               emailtoo = emailto.getText().toString();
               subjectt =subject.getText().toString();
               if(mailBody!=null){
                    WebMailAppSettingAsyncTask webMailAppSettingAsyncTask = new WebMailAppSettingAsyncTask();
                   webMailAppSettingAsyncTask.execute();
               }

           }
       });
       cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Cancel pops the back stack, returning to whatever screen added this one.
               getFragmentManager().popBackStack();
           }
       });

     return rootview;
   }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                FragmentManager fragmentManager= getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    int value;
                    // The flag is read and then reset to 0, so a 1 set elsewhere steers just this
                    // one Back press to SettingFragment; any other value restarts MainActivity and
                    // finishes the current one.
                    value = SettingFragment.mailkey;
                    SettingFragment.mailkey=0;
                   if(value==1){
                        SettingFragment settingFragment = new SettingFragment();
                       MainActivity.textView.setText("Setting");
                        fragmentTransaction.replace(R.id.over_view123,settingFragment);
                        // This replace is not added to the back stack, so Back on the settings
                        // screen does not return here.
                        fragmentTransaction.commit();
                   }
                    else {
                       MainActivity.textView.setText("");
                       Intent newActivity = new Intent(getContext(),MainActivity.class);
                       startActivity(newActivity);
                       getActivity().finish();
                   }

                    return true;

                }
                return false;
            }
        } );
    }

    // Escapes a value for use as a query parameter
    private static String encode(String value) {
        try {
            // String.valueOf turns null into the text null, and URLEncoder maps spaces to plus and
            // escapes reserved characters, so a&b c becomes a%26b+c.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public class WebMailAppSettingAsyncTask extends AsyncTask<String, String, String> {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {


            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://gym-service.example/EmpowerService/api/SendMail?LoggedUserId="+encode(userid)+"&ToEmailID="+encode(emailtoo)+"&Subject="+encode(subjectt)+"&Message="+encode(mailBody));


            if (jsonStr != null) {
                try {
                    // A reply that is not JSON, or that lacks Status or Message, ends in the catch
                    // and leaves status as it was.
                    JSONObject jsonObj = new JSONObject(jsonStr);

                     status = jsonObj.getString("Status");
                     messagee = jsonObj.getString("Message");


                }
       catch (final JSONException e) {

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
            // A null status, meaning no usable reply was parsed, shows nothing; otherwise the
            // server Message is shown as a toast either way.
            if(status!=null){
                // Only the text 1 counts as success, and only then is the body box cleared; the
                // recipient and subject stay filled.
                if (status.equals("1")) {

                    Toast toast = Toast.makeText(getActivity(), ""+messagee, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    mailText.setText("");

                } else {
                    Toast toast = Toast.makeText(getActivity(), ""+messagee, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }



        }
    }
}
