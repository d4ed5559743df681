/*
 * Turns a list of EventTestBean items into list rows that show each item's title beside an image
 * loaded from its image string. The base ArrayAdapter inflates or reuses a setting_list_item row
 * and fills setting_text. getView then replaces that text with the title and starts a Picasso load
 * into setting_icon.
 */
package com.example.user.energymicrogym.CertificationUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.energymicrogym.EventTestBean;
import com.example.user.energymicrogym.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * List rows of a heading with its icon, for certificates and services.
 */
public class CirtificationAdapter extends ArrayAdapter<EventTestBean> {

    public CirtificationAdapter(Context context, ArrayList<EventTestBean> mItem) {
        // Because the text view id is passed, the base class inflates setting_list_item and writes
        // each item's toString into setting_text. getView overwrites that text straight after.
        super(context, R.layout.setting_list_item, R.id.setting_text, mItem);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Calling the base first gives either a new row or the recycled one, so both setting_text
        // and setting_icon are always present.
        view = super.getView(position, view, parent);
        EventTestBean item = getItem(position);
        ((TextView) view.findViewById(R.id.setting_text)).setText(item.getTitle());
        // Picasso loads in the background, so the row is returned before the image arrives.
        Picasso.with(getContext()).load(item.getImage()).into((ImageView) view.findViewById(R.id.setting_icon));
        return view;
    }
}
