/*
 * Adapts the inbox list of TrainTestBean rows to a ListView, turning each bean into a message_list
 * row showing recipient, subject, message text and date. getItemId returns the bean's server ID
 * rather than the position. The list passed in is kept, not copied, so positions match the
 * caller's list.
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
import android.widget.TextView;

import java.util.ArrayList;

public class MessageAdaptor extends BaseAdapter {
    LayoutInflater inflter;
    Context context;
    String names[];
    ArrayList<TrainTestBean> mItem;
    static Button button;
    static String type;
    public MessageAdaptor(Context applicationContext, ArrayList<TrainTestBean> mItem) {
        this.context=applicationContext;
        this.mItem = mItem;
        inflter = (LayoutInflater.from(applicationContext));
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
        // Returns the ID parsed from the server, so the id the ListView reports for a row is that
        // value rather than its position.
        return mItem.get(i).getID();
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is ignored.
        view = inflter.inflate(R.layout.message_list, null);
        TextView receiver = (TextView) view.findViewById(R.id.reciver);
        TextView subject = (TextView) view.findViewById(R.id.subject);
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView date = (TextView) view.findViewById(R.id.time);

        TrainTestBean t = getItem(position);
        int id=t.getID();
        Log.i("eclipse","id-="+id);
        receiver.setText(t.getTrainingtest());
        // The subject is held in the bean's image field, where Message stores it.
        subject.setText(t.getImage());
        message.setText(t.getDescription());
        // The date string is run through Html.fromHtml, so any markup in it is rendered rather
        // than shown as text.
        date.setText(Html.fromHtml(t.getTime()));


        return view;
    }
}
