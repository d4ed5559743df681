/*
 * Asks a web service to email a password reset to the address typed in, and closes the screen when
 * the service reports success. The click handler stores the text in forpass. A background task
 * sends it and records the reply's Status field in status. onPostExecute, on the main thread, then
 * either finishes the activity or shows a centered error toast.
 */
package com.example.user.energymicrogym;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ResetPassword extends Activity {

    String forpass;
    Button bktolog,respass;
    EditText forpas;
    String status;

    ProgressDialog progress;

    SoapObject tabResult,tabResult1,tabResponse;
    int count;
    String ForgotPasswordResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.passwordreset);



        forpas=(EditText)findViewById(R.id.forpas);
        bktolog=(Button)findViewById(R.id.bktolog);
        respass=(Button)findViewById(R.id.respass);


        respass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forpass = forpas.getText().toString();

                // getText().toString() always gives a string, so an empty field still sends a
                // request and the service's reply decides the outcome.
                if (forpass!=null) {
                    ResetPasswordAppSettingAsyncTask resetPasswordAppSettingAsyncTask = new ResetPasswordAppSettingAsyncTask();
                    resetPasswordAppSettingAsyncTask.execute();
                }
            }
        });

        bktolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that opened this one.
                finish();
            }
        });
    }


    private void callLatestNewsScreen() {
    }



    public class ResetPasswordAppSettingAsyncTask extends AsyncTask<String, String, String> {

        final Dialog dialog = new Dialog(getApplication(), android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String url = "http://service.example/EmpowerService/api/SendMail_ForgotPassword?EmailID="+Uri.encode(forpass);
            // Uri.encode percent-encodes the text so it survives as a query value; for example "a
            // b+c" is sent as a%20b%2Bc.
            String jsonStr = sh.makeServiceCall(url);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Status is read first, so it stays set even if Message or Data is missing and
                    // parsing fails after it.
                    status = jsonObj.getString("Status");
                    String Message = jsonObj.getString("Message");


                    JSONArray subArray = jsonObj.getJSONArray("Data");


                }catch (final JSONException e){

                }

            }
            return "";
        }

        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if(dialog!=null){
                dialog.dismiss();
            }

            // Comparing from the literal side copes with a null status, which occurs when the call
            // returned nothing or the reply could not be parsed.
            if ("1".equals(status)) {

                finish();
            }
            else {
                Toast toast = Toast.makeText(ResetPassword.this, "INVALID EMAILID", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }

            callLatestNewsScreen();


        }
    }
}
