/*
 * Shows the youth intervention screen by inflating its layout; no data is loaded and none of the
 * declared fields is set here.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class YouthIntervention extends Fragment {
    ImageView imageView,imageView1,imageView2,imageView3;
    TextView textView;
    ArrayList<SportsTestBean> mItem3;
    SoapObject tabResult, tabResponse;
    int count;
    String video_id, video_name,video_url,video_description;
    Class FragmentCalss;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       View rootView = inflater.inflate(R.layout.youthintervention,container,false);
        return rootView;
    }
}
