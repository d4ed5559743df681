/*
 * Adapter that turns a list of TrainTestBean into rows, each showing the bean's training text over
 * one of three fixed images. It keeps the list reference it is given and reads it on every call.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TrainingAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflter;
    String[] names;
    ArrayList<TrainTestBean> mItem;
    static Button button;
    static String type;

    public TrainingAdapter(Context applicationContext, ArrayList<TrainTestBean> mItem) {
        this.context = applicationContext;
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
        // The row id is the bean's getID, which the list passes to item-click listeners.
        return mItem.get(i).getID();
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call; the view passed in is not used.
        View view1 = inflter.inflate(R.layout.new_training_listview, null);
          TextView heading = (TextView) view1.findViewById(R.id.training_type1);
        ImageView icon = (ImageView) view1.findViewById(R.id.training_list_img1);

        TrainTestBean TrainingBean = getItem(i);
        int id=TrainingBean.getID();
        Log.i("eclipse","id-="+id);
        heading.setText(TrainingBean.getTrainingtest());
        // For example, i = 4 gives 4 % 3 = 1, so training_img_2.
        int[] picid = {R.drawable.training_img_1, R.drawable.training_img_2, R.drawable.training_img_3};

        // Images are picked by position, not by id, and repeat after the third row.
        icon.setBackgroundResource(picid[i % picid.length]);
        return view1;

    }


}
