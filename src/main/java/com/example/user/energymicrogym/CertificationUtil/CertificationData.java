package com.example.user.energymicrogym.CertificationUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.energymicrogym.R;
import com.squareup.picasso.Picasso;

public class CertificationData extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View listview=inflater.inflate(R.layout.certification_data,container,false);

        Bundle getBundle = this.getArguments();

        String country = getBundle.getString("heading");
        String country2 = getBundle.getString("description");
        String country3 = getBundle.getString("icon");

        TextView over_img=(TextView)listview.findViewById(R.id.overview_heading);
        TextView over_dia=(TextView)listview.findViewById(R.id.overview_discription);
        ImageView img =(ImageView)listview.findViewById(R.id.over_img);




        over_img.setText(country);
        over_dia.setText(Html.fromHtml(country2));
        Picasso.with(getActivity()).load(country3).into(img);

        return listview;

    }
}
