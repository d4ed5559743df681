/*
 * Collects a training application in a form and posts it to the RegisterForTraining endpoint. The
 * category and subcategory come from the launching intent's "reg_id" and "subcategory" extras.
 * Submit checks the eight fields in order and stops at the first empty one. Otherwise the text is
 * copied into the Get* fields and handed to SendDataToServer, which posts it from a background
 * task. The reply's "Status" is shown in a toast, and the form is cleared only when it equals "1".
 */
package com.example.user.energymicrogym;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ApplayForTraining extends Activity {
    EditText editTextName, editTextOld, editTextGoals,editTextProblems,editTextImportant,editTextCity,editTextNumber,editTextEmail;
    Button buttonSubmit;
    String status;
    String resg_getid,subcatrgory,regostration_id;
    String strEmailAddress;
    /**
     * These hold a copy of the field text taken at submit time by GetDataFromEditText.
     */
    String GetName,GetOld,GetGolas,GetProblem,GetImportant,GetCity,GetNumber,GetEmail,GetStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applayfortraining);

        // getStringExtra returns null for a missing extra, and that null is then sent as-is.
        resg_getid = getIntent().getStringExtra("reg_id");
        subcatrgory = getIntent().getStringExtra("subcategory");
        Log.d("value", resg_getid + "  " +subcatrgory);
        // This value is sent as TrainingCategoryID.
        regostration_id=resg_getid;

        ImageView backArrow = (ImageView) findViewById(R.id.back);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplayForTraining.this.finish();
            }
        });


        editTextName = (EditText) findViewById(R.id.name);
        editTextOld  = (EditText) findViewById(R.id.old);
        editTextGoals = (EditText) findViewById(R.id.goals);
        editTextProblems  = (EditText) findViewById(R.id.problem);
        editTextImportant = (EditText) findViewById(R.id.important);
        editTextCity  = (EditText) findViewById(R.id.city);
        editTextNumber = (EditText) findViewById(R.id.number);
        editTextEmail  = (EditText) findViewById(R.id.email);

        buttonSubmit = (Button)findViewById(R.id.send_training);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected, so a field holding just a space passes.
                // The first empty field in form order gets the toast.
                if (editTextName.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Name ! ", Toast.LENGTH_LONG).show();

                } else if (editTextOld.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Age ! ", Toast.LENGTH_LONG).show();

                }
                else if (editTextGoals.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Goals ! ", Toast.LENGTH_LONG).show();

                }
                else if (editTextProblems.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Problems ! ", Toast.LENGTH_LONG).show();

                }
                else if (editTextImportant.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Important Goal ! ", Toast.LENGTH_LONG).show();

                }
                else if (editTextCity.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter City ! ", Toast.LENGTH_LONG).show();

                }
                else if (editTextNumber.getText().toString().equals(""))
                {
                    Toast.makeText(ApplayForTraining.this, "Please Enter Phone Number ! ", Toast.LENGTH_LONG).show();

                }

                else if (editTextEmail.getText().toString().equals(""))
                {
                    Toast.makeText(v.getContext(), "Please Enter Email !", Toast.LENGTH_SHORT).show();

                }

                else
                    {

                    // The copy must be taken before SendDataToServer, because it reads the Get*
                    // fields as arguments.
                    GetDataFromEditText();

                    SendDataToServer(GetName,GetOld,GetGolas,GetProblem,GetImportant,GetCity,GetNumber,
                            GetEmail,regostration_id,subcatrgory);

                }

            }


        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void GetDataFromEditText()
    {

        GetName = editTextName.getText().toString();
        GetOld = editTextOld.getText().toString();
        GetGolas = editTextGoals.getText().toString();
        GetProblem = editTextProblems.getText().toString();
        GetImportant = editTextImportant.getText().toString();
        GetCity = editTextCity.getText().toString();
        GetNumber = editTextNumber.getText().toString();
        GetEmail = editTextEmail.getText().toString();

    }
    /**
     * The parameters are final so the local task class can capture them. Each call creates and
     * runs a new task.
     */
    public void SendDataToServer(final String names, final String olds, final String goals, final String problems, final String importants, final String citys, final String numbers,
                                 final String emails, final String resgid, final String subcategory1)
    {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String > {

            @Override
            protected String doInBackground(String... params)
            {
                // Resetting status first means an earlier reply cannot be shown for this request
                // if this one fails.
                status = null;



                // Each form value is paired with the server's field name. resgid becomes
                // TrainingCategoryID and subcategory1 becomes TrainingSubCategoryId.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("TraineeName",names));
                nameValuePairs.add(new BasicNameValuePair("TraineeAge",olds));
                nameValuePairs.add(new BasicNameValuePair("GoalDescription",goals));
                nameValuePairs.add(new BasicNameValuePair("GoalProblemDescription",problems));
                nameValuePairs.add(new BasicNameValuePair("GoalImpDescription",importants));
                nameValuePairs.add(new BasicNameValuePair("City",citys));
                nameValuePairs.add(new BasicNameValuePair("ContactNumber", numbers));
                nameValuePairs.add(new BasicNameValuePair("EmailID", emails));
                nameValuePairs.add(new BasicNameValuePair("TrainingCategoryID",resgid));
                nameValuePairs.add(new BasicNameValuePair("TrainingSubCategoryId",subcategory1));





                try
                {
                    DefaultHttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost("https://service.example/EmpowerService/api/RegisterForTraining");

                    httpPost.setHeader("Content-type","application/x-www-form-urlencoded" );

                    // The pairs are URL-encoded into the body, matching the content-type header
                    // set above.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);

                    BufferedReader rd = new BufferedReader(
                            new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer result = new StringBuffer();
                    String line = "";
                    // Lines are joined without separators, which is harmless for a JSON body.
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }
                    rd.close();
                    httpClient.getConnectionManager().shutdown();

                    JSONObject o=new JSONObject(result.toString());
                    // A reply without "Status" or with invalid JSON throws JSONException, and
                    // status stays null.
                    status=o.getString("Status").toString();



                } catch (ClientProtocolException e)
                {

                } catch (IOException e)
                {

                }
                catch (JSONException e) {

                    e.printStackTrace();
                }
                return "";
            }




            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // With status null the toast reads "Not sent, please try again". Otherwise it
                // shows the status with a leading space, for example " 1".
                Toast.makeText(getApplication(), status == null ? "Not sent, please try again" : " "+status, Toast.LENGTH_LONG).show();
                // Any status other than "1", or null, keeps the typed values so the user can
                // resend.
                if (!"1".equals(status)) {
                    return;
                }

                editTextName.setText("");
                editTextOld.setText("");
                editTextGoals.setText("");
                editTextProblems.setText("");
                editTextImportant.setText("");
                editTextCity.setText("");
                editTextNumber.setText("");
                editTextEmail.setText("");

            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

        // The values passed to execute are not read, because doInBackground uses the captured
        // parameters instead.
        sendPostReqAsyncTask.execute(names, olds, goals, problems, importants, citys, numbers,
                emails, resgid, subcategory1);
    }



}
