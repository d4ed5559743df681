/*
 * Logs the user in and keeps the result in SharedPreferences so later launches skip this screen.
 * onCreate sends the user straight to MainActivity when the "testapp" file already holds register
 * = "true". invokeLogin checks the connection and calls loginEmpower, which sends the typed
 * credentials through the Retrofit API service. On success it writes the user id and first name,
 * then opens MainActivity. login is a second path that posts the same fields as a form from an
 * AsyncTask, parses the JSON by hand and writes the same keys.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user.energymicrogym.api.GymApplication;
import com.example.user.energymicrogym.api.Model.LoginData;
import com.example.user.energymicrogym.api.Model.LoginRequest;
import com.example.user.energymicrogym.api.Model.LoginResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LogIn extends ActionBarActivity{

    public static final String AppID = "AppID";
    public static final String MY_PREFS_ID = "MY_PREFS_ID";
    public static final String PREFS_NAME = "MyPrefsFile";
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USERNAME";

    private EditText editTextUserName, editTextPassword;
    /**
     * Filled from the text fields before each request, so both login paths see what was typed at
     * the time of the tap.
     */
    String username, password;
    String message;
    String status,app_name;
    /**
     * Static so the id parsed by the form-post path stays reachable after this activity finishes.
     */
    public static String userID;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String userId;
    private List<LoginData> loginClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.log_in);

        editTextUserName = (EditText) findViewById(R.id.log_user);
        editTextPassword = (EditText) findViewById(R.id.log_pass);

        // The "testapp" file holds register, userid and name; Message reads userid from it to
        // build its inbox request.
        pref = this.getSharedPreferences("testapp", Context.MODE_PRIVATE);
        editor = pref.edit();
        if(pref.contains("register"))
        {
            // Only the exact string "true" skips login. After a failed form login register is
            // "false", so the form shows again.
            if(pref.getString("register", "nil").equals("true"))
            {
                Intent i=new Intent(LogIn.this, MainActivity.class);
                startActivity(i);
                // finish removes the login screen, so back from MainActivity does not return here.
                finish();
            }
        }


        // Opens the password reset screen
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LogIn.this,
                        ResetPassword.class);

                startActivity(intent);
            }
        });

    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not used.
     */
    public void invokeLogin(View view) {
        username = editTextUserName.getText().toString();
         password = editTextPassword.getText().toString();

        if(DetectConnection.checkInternetConnection(this)) {
            loginEmpower();
        }else{
            Toast.makeText(this,"You Do not have Internet Connection",Toast.LENGTH_LONG).show();
        }



    }
    private void loginEmpower(){
        username=editTextUserName.getText().toString();
        password=editTextPassword.getText().toString();

        // The callback runs after the request completes, so the fields and preferences are written
        // later, not during this call.
        GymApplication.getInstance().getRestClient().getApiService().LogInEmpower(new LoginRequest(username, password), new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {

                // Status is compared as the string "1"; any other value keeps the user here with a
                // prompt to recheck the details.
                if(loginResponse.getStatus().equals("1")) {
                    loginClass = loginResponse.getData();
                    // On success the first Data entry is treated as the user; the call relies on
                    // at least one entry being present.
                    userId = loginClass.get(0).getUserID();
                    app_name = loginClass.get(0).getFName();
                    editor.putString("register", "true");
                    editor.putString("userid", userId);
                    editor.putString("name", app_name);
                    // These keys are committed before MainActivity starts, so the next screen and
                    // the next launch can read register and userid.
                    editor.commit();

                    // The id is also written to a separate MY_PREFS_ID file under USER_ID, apart
                    // from the "testapp" keys.
                    SharedPreferences.Editor idEditor = getSharedPreferences(MY_PREFS_ID, MODE_PRIVATE).edit();
                    idEditor.putString(USER_ID, userId);
                    idEditor.commit();

                    Intent intent = new Intent(LogIn.this, MainActivity.class);
                    // The extra carries the name as typed in the login field, not the FName the
                    // server returned.
                    intent.putExtra(USER_NAME, username);
                    startActivity(intent);
                    finish();
                    Toast.makeText(LogIn.this, "Successful", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(LogIn.this, "Check Your Details", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A network or parse failure is only logged; the screen stays as it is and the
                // user sees no message.
                Log.d("tagfailure", "" + error.getMessage());
            }
        });


    }

    /** Logs in through a plain form POST to the login endpoint. */
    private void login(final String username, final String password) {

        // The AsyncTask class is local, so it can read the final username and password parameters
        // and write the activity's fields.
        class LoginAsync extends AsyncTask<String, Void, String> {
            private Dialog loadingDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown on the UI thread before the request starts and dismissed
                // first thing in onPostExecute.
                loadingDialog = ProgressDialog.show(LogIn.this, "Please wait", "Loading...");
            }

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The server takes the login name under the form field emailID.
                nameValuePairs.add(new BasicNameValuePair("emailID", username));
                nameValuePairs.add(new BasicNameValuePair("password", password));

                try {
                    DefaultHttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost("http://service.example/EmpowerService/api/Login");
                    httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    String line = "";
                    StringBuffer result = new StringBuffer();
                    // The lines are joined with no separators, which leaves a JSON body readable
                    // by JSONObject.
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }

                    JSONObject o = new JSONObject(result.toString());

                    // status and message go into activity fields because onPostExecute reads them
                    // there, not from the returned string.
                    status = o.getString("Status").toString();
                    message = o.getString("Message").toString();


                    Log.d("st", "" + status);

                    JSONArray subArray = o.getJSONArray("Data");
                    // Each entry overwrites the previous values, so with two entries userID and
                    // app_name end up holding the second one.
                    for (int i = 0; i < subArray.length(); i++) {
                        userID = subArray.getJSONObject(i).getString("UserID").toString();
                        app_name = subArray.getJSONObject(i).getString("FName").toString();
                    }

                } catch (ClientProtocolException e) {
                } catch (IOException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result string carries nothing; the outcome travels through the status,
                // message, userID and app_name fields.
                return "";
            }


            @Override
            protected void onPostExecute(String result) {
                loadingDialog.dismiss();

                // This branch writes the same three keys as the Retrofit path, so either path
                // leaves the preferences in the same form.
                if (status.equals("1")) {
                    editor.putString("register", "true");
                    editor.putString("userid", userID);
                    editor.putString("name", app_name);
                    editor.commit();

                    Intent intent = new Intent(LogIn.this, MainActivity.class);
                    intent.putExtra("USERNAME", username);
                    // finish only marks the activity to close, so starting MainActivity right
                    // after it still works.
                    LogIn.this.finish();
                    LogIn.this.startActivity(intent);
                    Toast.makeText(getApplication(), " " + message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplication(), " " + message, Toast.LENGTH_LONG).show();
                    // Storing register = "false" makes the check in onCreate keep the login screen
                    // on the next launch.
                    editor = pref.edit();
                    editor.putString("register", "false");
                    editor.commit();
                }
            }
        }

        LoginAsync la = new LoginAsync();
        la.execute(username, password);
    }

}
