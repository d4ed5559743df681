/*
 * Shows the details of the event last long-pressed in Event, copying them from Event's static
 * fields when the view is created rather than taking arguments. If no event was picked first, the
 * fields are null.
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
import android.widget.Toast;

import java.util.ArrayList;

public class EventDescription extends Fragment {

   String Title;
   String name,days,location,period;
    ImageView eventdescription;
    TextView event_name,event_date,event_location,event_day;
     int retrive_number;
     TextView  event_title;
    String image;
    ArrayList<EventTestBean>mItem3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.event_desciption, container, false);
        event_name = (TextView) rootview.findViewById(R.id.event_name);
        event_date = (TextView) rootview.findViewById(R.id.event_date);
        event_day = (TextView) rootview.findViewById(R.id.event_day);
        event_location = (TextView) rootview.findViewById(R.id.event_location);
        event_title = (TextView) rootview.findViewById(R.id.event_title);

        // Copied once at creation, so later changes to Event's statics do not reach this screen.
        name=Event.event_name;

        days=Event.event_day;
        Title=Event.title;
        period=Event.event_period;
        location=Event.event_location;
        // With no event picked, "" + name shows the text "null".
        Toast.makeText(getActivity(),""+name,Toast.LENGTH_LONG).show();

        event_name.setText(name);
        event_title.setText(Title);
        event_day.setText(days);
        event_date.setText(period);
        event_location.setText(location);

        return rootview;
    }
}
