/*
 * Collects a participant's details on a form and registers them for an event through a SOAP web
 * service. The submit click copies every field into string members, checks the required ones and
 * starts a background task. The task reads those members to build the RegisterForEvent request and
 * stores the service's answer in loginresponce. Then, on the main thread, it either opens
 * MainActivity or shows an error. A full-screen, non-cancelable dialog stays up for the whole
 * call.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Register extends AppCompatActivity {
    Button submit;
    EditText firstname;
    EditText last_name;
    EditText age;
    EditText email;
    EditText number;
    EditText medicalconsern;
    EditText emergencyeontactperson;
    EditText emergencycontactnumber;
    /**
     * A snapshot of the form taken on each submit; the background task reads these strings, not
     * the views.
     */
    String firstname_str,last_name_str,age_str,email_str,number_str,medicalconsern_str,emergencyeontactperson_str,emergencycontactnumber_str;
    /**
     * Holds the service result as text; it stays unset when the call fails or the body is empty,
     * which onPostExecute treats as failure.
     */
    String loginresponce;
    SoapObject tabResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        submit = (Button) findViewById(R.id.submit);
        firstname = (EditText) findViewById(R.id.editfirstname);
        last_name = (EditText) findViewById(R.id.editlastname);
        age = (EditText) findViewById(R.id.editage);
        email = (EditText) findViewById(R.id.editcontactemail);
        number = (EditText) findViewById(R.id.editcontactnumber);
        medicalconsern = (EditText) findViewById(R.id.editanymedical);
        emergencyeontactperson = (EditText) findViewById(R.id.editemergencycontactperson);
        emergencycontactnumber = (EditText) findViewById(R.id.editemergencycontactnumber);
        firstname.setShowSoftInputOnFocus(true);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstname_str = firstname.getText().toString();
                last_name_str = last_name.getText().toString();
                age_str = age.getText().toString();
                email_str = email.getText().toString();
                number_str = number.getText().toString();
                medicalconsern_str = medicalconsern.getText().toString();
                emergencyeontactperson_str = emergencyeontactperson.getText().toString();
                emergencycontactnumber_str = emergencycontactnumber.getText().toString();

                // All fields but the medical concern must be non-empty; text made only of spaces
                // still counts as filled.
                if (!firstname_str.equals("") && !last_name_str.equals("") && !age_str.equals("") && !email_str.equals("") && !number_str.equals("")
                        && !emergencyeontactperson_str.equals("") && !emergencycontactnumber_str.equals("")) {

                    // A new task on every click, since an AsyncTask instance can run only once.
                    RegisterAppSettingAsyncTask retrieveAppSettingAsyncTask = new RegisterAppSettingAsyncTask();
                    retrieveAppSettingAsyncTask.execute();

                }else{
                    Toast.makeText(getApplicationContext(), "Please filled blank fields.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private class RegisterAppSettingAsyncTask extends AsyncTask<String, String, String> {

        /**
         * A translucent, full-window dialog, so it covers the form and blocks input while the call
         * runs.
         */
        final Dialog dialog = new Dialog(Register.this, android.R.style.Theme_Translucent);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle("Loading . . . ");
            // Not cancelable: the user waits until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String responceData = "";

            final String NAMESPACE = "http://tempuri.org/";
            final String MAIN_URL = "https://service.example/EmpowerTrainingService/Service.svc";
            String METHOD_NAME = "RegisterForEvent";
            String SOAP_ACTION = "http://tempuri.org/IEmpowerTrainingService/RegisterForEvent";
            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // The event id, the three agreement flags and the signature value are fixed here,
                // not taken from the form.
                request.addProperty("EventID", "2");
                request.addProperty("FName", firstname_str);
                request.addProperty("LName", last_name_str);
                request.addProperty("Age", age_str);
                request.addProperty("Email", email_str);
                request.addProperty("Contact", number_str);
                request.addProperty("MedicalConcern", medicalconsern_str);
                request.addProperty("EmergencyContactPerson", emergencyeontactperson_str);
                request.addProperty("EmergencyContactNumber", emergencycontactnumber_str);
                request.addProperty("Terms", true);
                request.addProperty("Refund", true);
                request.addProperty("NonAttendance", true);
                request.addProperty("SignatureImage", "sign");


                // A SOAP 1.1 envelope set up for a .NET service. dotNet selects the element style
                // such services expect, implicitTypes leaves out xsi:type attributes, and turning
                // adornments off drops the id and root attributes.
                SoapSerializationEnvelope sSoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                sSoapEnvelop.dotNet = true;
                sSoapEnvelop.implicitTypes = true;
                sSoapEnvelop.setAddAdornments(false);
                sSoapEnvelop.setOutputSoapObject(request);

                HttpTransportSE httpTransport = new HttpTransportSE(MAIN_URL);
                // debug keeps the raw request and response text on the transport for inspection.
                httpTransport.debug = true;
                // onPostExecute does not read the returned string; the outcome is passed through
                // loginresponce instead.
                responceData = null;

                try {
                    httpTransport.call(SOAP_ACTION, sSoapEnvelop);
                    SoapObject response = (SoapObject) sSoapEnvelop.bodyIn;

                    if (response != null) {
                        // The result property is turned into text; a reply of "1" means the
                        // registration succeeded.
                        loginresponce = response.getProperty("RegisterForEventResult").toString();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("eclipse", "IOException Login Error : " + e);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    Log.i("eclipse", "XmlPullParserException Login Error : " + e);
                }

            } catch (Exception e) {
                // Any other failure, such as a missing result property, is logged here and leaves
                // loginresponce as it was.
                e.printStackTrace();
                Log.e("loginresponce", " E : " + e);
                responceData = "";
            }
            return responceData;

        }


        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            if (dialog != null) {
                dialog.dismiss();
            }

            // There are three outcomes. "1" opens the main screen; any other returned text does
            // nothing and leaves the form up; no result shows the error toast.
            if (loginresponce!=null) {
                if (loginresponce.equals("1")) {
                    openMainScreen();
                }


            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Correct Field", Toast.LENGTH_LONG).show();
            }
        }
    }
    private void openMainScreen() {
        // Finishing after the start keeps Register off the back stack, so Back from the main
        // screen does not return here.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
