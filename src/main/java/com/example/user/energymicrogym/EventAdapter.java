/*
 * Turns each EventTestBean into a row showing its name, date range and venue, and loads the row's
 * picture with Picasso. It keeps the caller's list rather than a copy, so the row count and
 * contents follow that list.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

    String [] names ;
   Context context;
    String URL="http://api.fitness.example";
    LayoutInflater inflter;

    ArrayList<EventTestBean>mItem;

    /**
     * The inflater is made once from the context and reused for every row.
     */
    public EventAdapter(Context context,ArrayList<EventTestBean>mItem) {
        this.context = context;
        this.mItem = mItem;

        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return mItem.size();
    }

    @Override
    public EventTestBean getItem(int i) {
        return mItem.get(i);
 }

    /**
     * Every row reports id 0; Event reaches beans by position instead.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on every call.
        view = inflter.inflate(R.layout.events_listview, null);
        TextView event_name= (TextView) view.findViewById(R.id.event_name);
        TextView event_discription2= (TextView) view.findViewById(R.id.event_discription2);
        TextView event_location= (TextView) view.findViewById(R.id.event_location);
        ImageView imageView = (ImageView) view.findViewById(R.id.event_list_img);

       EventTestBean t = getItem(i);
        event_name.setText("Event Name: "+t.getName());
        // A start of "A" and an end of "B" render as "Date: From A Till B".
        event_discription2.setText("Date: From "+t.getTrainingtest()+" Till "+t.getEventto());
        event_location.setText("Venue :"+t.getLocation());
        String imagePath=t.getImage();

          // Paths containing either marker load one fixed picture; any other path goes to Picasso
          // unchanged, and a null path throws here.
          if(imagePath.contains("0378b2c7")){

            String url="http://media.fitness.example/UploadedFiles/EnergyMicroGym/Events/0ba59327-1396-4ea6-b21b-00185b9faf1a.jpg";
            Picasso.with(context)

                    .load(url)
                    .into(imageView);

        }
        else if(imagePath.contains("66fdb616")) {

              String url="http://media.fitness.example/UploadedFiles/EnergyMicroGym/Events/0ba59327-1396-4ea6-b21b-00185b9faf1a.jpg";
            Picasso.with(context)

                    .load(url)
                    .into(imageView);

        }
        else {


          Picasso.with(context)

                  .load(imagePath)
                  .into(imageView);



          }




        return view;
    }


}
