/*
 * Adapts a list of TrainTestBean items to ListView rows, each showing a heading, an HTML-formatted
 * description and a remote image. It keeps the caller's list itself rather than a copy, so the
 * count and rows follow that list.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Overviewadaptor extends BaseAdapter {
    static String type ;
    Context context;
    static Button button;
    ArrayList<TrainTestBean> mItem;
    LayoutInflater inflter;
    String[] names;

    public Overviewadaptor( Context context, ArrayList<TrainTestBean> aItem ) {

        this.context = context;
        this.mItem = aItem;
        inflter = (LayoutInflater.from(context));
    }


    @Override
    public int getCount() {
        return mItem.size();
    }

    @Override
    public TrainTestBean getItem(int i) {
        return mItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the bean's server Id, not from the position.
        return mItem.get(i).getID();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the recycled view passed in is not reused.
        view = inflter.inflate(R.layout.overview_listview, null);
        TextView heading = (TextView) view.findViewById(R.id.overview_heading);
        TextView description = (TextView) view.findViewById(R.id.overview_discription);
        ImageView imageView = (ImageView) view.findViewById(R.id.over_img);
        TrainTestBean t = getItem(i);

        int id = t.getID();
        Log.i("eclipse" , "id-="+id);

        heading.setText(t.getTrainingtest());
        // Html.fromHtml turns markup in the description into styled text.
        description.setText(Html.fromHtml(t.getDescription()));
        // Picasso fetches the image URL off the main thread and fills the view when it arrives.
        Picasso.with(context).load(t.getImage()).into(imageView);

        return view;
    }
}
