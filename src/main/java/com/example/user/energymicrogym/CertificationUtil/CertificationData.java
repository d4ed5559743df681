/*
 * Shows one certificate's heading, description and icon, taken from the arguments Bundle set by
 * the list's click handler under the keys heading, description and icon.
 */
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
        View rootView=inflater.inflate(R.layout.certification_data,container,false);

        Bundle getBundle = this.getArguments();

        String heading = getBundle.getString("heading");
        String description = getBundle.getString("description");
        String icon = getBundle.getString("icon");

        TextView headingView=(TextView)rootView.findViewById(R.id.overview_heading);
        TextView descriptionView=(TextView)rootView.findViewById(R.id.overview_discription);
        ImageView img =(ImageView)rootView.findViewById(R.id.over_img);




        headingView.setText(heading);
        // The description is treated as HTML, so tags in the service text render as formatting
        // rather than showing literally.
        descriptionView.setText(Html.fromHtml(description));
        // Picasso fetches the icon URL off the main thread and sets the image once it loads; the
        // view is returned before that.
        Picasso.with(getActivity()).load(icon).into(img);

        return rootView;

    }
}
