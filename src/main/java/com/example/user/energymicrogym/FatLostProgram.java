/*
 * Loads training videos for category 2 from a SOAP service and opens one of the first four in
 * LiveVideo when its image is tapped. onCreateView starts FatLostProgramAppSettingAsyncTask and
 * wires four ImageViews to onClick. The task fills mItem3 off the UI thread and stores each
 * video's address in the bean's title. onClick maps each view id to an index from 0 to 3 and does
 * nothing until mItem3 holds an entry at that index, so taps made before the load finishes are
 * ignored. onDestroyView cancels the task and closes its loading dialog.
 */
package com.example.user.energymicrogym;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FatLostProgram extends Fragment implements View.OnClickListener {
    FatLostProgramAppSettingAsyncTask retrieveAppSettingAsyncTask;
    ImageView imageView,imageView1, imageView2 ,imageView3;
    TextView textView;
    Class FragmentCalss;
    SoapObject tabResult, tabResponse;
    /**
     * Kept in response order; entry n is the video behind the n-th image.
     */
    ArrayList<SportsTestBean>mItem3;
    /**
     * Hold the last parsed video's values, which the toast in onPostExecute shows.
     */
    String video_id,video_name,video_description,video_url;
    int count;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fatlostprogram, container, false);
        // The class is assigned and then compared to itself, so the header is always set.
        FragmentCalss= FatLostProgram.class;
        if(FragmentCalss== FatLostProgram.class){

            MainActivity.textView.setText("I Want Training");
        }
        // Created before the task runs, because doInBackground appends to it.
        mItem3 = new ArrayList<>();
        retrieveAppSettingAsyncTask = new FatLostProgramAppSettingAsyncTask();
        retrieveAppSettingAsyncTask.execute();
        imageView=(ImageView)rootView.findViewById(R.id.fat_video);
        imageView1=(ImageView)rootView.findViewById(R.id.fat_1);
        imageView2=(ImageView)rootView.findViewById(R.id.fat_2);
        imageView3=(ImageView)rootView.findViewById(R.id.fat_3);





        // All four views share one handler, which tells them apart by id.
        imageView.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);


       return rootView;
    }
    @Override
    public void onClick(View v)
    {
        // The transaction is begun before the switch; when a size guard breaks, it is never
        // committed.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId())
        {
            case R.id.fat_video:
                // With two videos loaded, fat_video (index 0) and fat_1 (index 1) open a video,
                // while fat_2 and fat_3 do nothing.
                if (mItem3.size() <= 0) break;
                SportsTestBean bean = mItem3.get(0);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo = new LiveVideo();
                liveVideo.setArguments(videoArgs(bean));

                // Adding it to the back stack lets Back return to this screen.
                fragmentTransaction.replace(R.id.over_view123, liveVideo);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.fat_1:
                if (mItem3.size() <= 1) break;
                SportsTestBean bean2 = mItem3.get(1);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo2 = new LiveVideo();
                liveVideo2.setArguments(videoArgs(bean2));
                fragmentTransaction.replace(R.id.over_view123, liveVideo2);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.fat_2:
                if (mItem3.size() <= 2) break;
                SportsTestBean bean3 = mItem3.get(2);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo3 = new LiveVideo();
                liveVideo3.setArguments(videoArgs(bean3));

                fragmentTransaction.replace(R.id.over_view123, liveVideo3);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                break;
            case R.id.fat_3:
                if (mItem3.size() <= 3) break;
                SportsTestBean bean4 = mItem3.get(3);
                MainActivity.textView.setText("Live");
                LiveVideo liveVideo4 = new LiveVideo();
                liveVideo4.setArguments(videoArgs(bean4));

                fragmentTransaction.replace(R.id.over_view123, liveVideo4);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
        }
    }

    /** LiveVideo's arguments for the picked video, whose address the bean holds as its title. */
    private Bundle videoArgs(SportsTestBean bean) {
        Bundle args = new Bundle();
        args.putString("VideoUrl", bean.getTitle());
        // POSITION is 2 for every video opened from here.
        args.putInt("POSITION", 2);
        return args;
    }

    private class FatLostProgramAppSettingAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Built when the task is constructed, so getActivity() must already return the activity;
         * onCreateView meets this by creating the task there.
         */
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);
        protected void onPreExecute() {
            super.onPreExecute();

            // The window feature has to be requested before the dialog is shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle("Loading . . . ");
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            int catID=2;

            String METHOD_NAME = "GetVideos";
            String SOAP_ACTION="http://tempuri.org/IEmpowerTrainingService/"+METHOD_NAME;

            String NAMESPACE = "http://tempuri.org/";
            String URL="http://api.fitness.example/EmpowerTrainingService/Service.svc";


            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The category id is sent as a string property named catID.
            request.addProperty("catID",String.valueOf(catID));

            try {

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode for a .NET service, implicitTypes leaves type
                // attributes off the parameters, and disabling adornments drops the id and root
                // attributes.
                envelope.dotNet = true;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                // debug makes the transport keep the raw request and response text.
                httpTransport.debug = true;


                try {
                    httpTransport.call(SOAP_ACTION, envelope);

                    SoapObject response = (SoapObject )envelope.bodyIn;
                    if(response != null)
                    {


                        // The body's first property holds the list, and each of its children is
                        // one video.
                        tabResponse = (SoapObject) response.getProperty(0);
                        count = tabResponse.getPropertyCount();


                        for (int i = 0; i < count; i++)
                        {

                            tabResult = (SoapObject) tabResponse.getProperty(i);
                            video_description=tabResult.getProperty("Description").toString();
                            // A non-numeric ID throws NumberFormatException, which the outer catch
                            // takes; videos added before it stay in mItem3.
                            int Id = Integer.parseInt(tabResult.getProperty("VideoCategoryID").toString());
                            int Id2 = Integer.parseInt(tabResult.getProperty("VideoID").toString());
                            video_name=tabResult.getProperty("VideoName").toString();
                            video_url=tabResult.getProperty("VideoUrl").toString();

                            SportsTestBean sportsTestBean =new SportsTestBean();

                             // The video address goes into the title field, which videoArgs reads
                             // back as VideoUrl.
                             sportsTestBean.setTitle(video_url);
                            sportsTestBean.setDescription(video_description);

                            sportsTestBean.setName(video_name);
                            // The bean's id is the VideoCategoryID, not the VideoID.
                            sportsTestBean.setId(Id);

                            mItem3.add(sportsTestBean);

                        }


                    }


                } catch (IOException e) {
                    // Network and XML errors are logged, and the method falls through to return
                    // null; mItem3 keeps whatever was added.
                    e.printStackTrace();
                    Log.i("eclipse", "IOException Login Error : " + e);
                } catch (org.xmlpull.v1.XmlPullParserException e) {
                    e.printStackTrace();
                    Log.i("eclipse", "XmlPullParserException Login Error : " + e);
                }

                return null;

            } catch (Exception e) {
                // Catches everything else, including cast and number errors, and returns "".
                e.printStackTrace();
            }


            return "";
        }


        @Override
        protected void onPostExecute(String tabResult) {
            super.onPostExecute(tabResult);

            // The dialog is closed whether or not the load succeeded.
            if (dialog != null)
                dialog.dismiss();


            callLatestNewsScreen();
            // Shows the last parsed video; if none was parsed, the text reads "secondnull", a line
            // break, then "  2null".
            Toast.makeText(getActivity(),("second")+video_description+"\n"+"  "+"2"+video_name,Toast.LENGTH_LONG).show();
            Iterator<SportsTestBean> itr = mItem3.iterator();
            SportsTestBean st;
            // Prints each loaded video's description, name and id to standard output.
            while(itr.hasNext()) {
                st = itr.next();

                System.out.println(st.getDescription() + " " + st.getName()+ " " + st.getId());
            }

        }

        private void callLatestNewsScreen() {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Left before the answer came: the load stops here, with its dialog, as there is no screen to fill.
        retrieveAppSettingAsyncTask.cancel(true);
        retrieveAppSettingAsyncTask.dialog.dismiss();
    }
}
