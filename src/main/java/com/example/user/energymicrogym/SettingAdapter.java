/*
 * Lists strings: the base ArrayAdapter writes each one into setting_text, and getView sets the
 * icon at the same index of imgid into setting_icon.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * List rows of a text with its icon.
 */
public class SettingAdapter extends ArrayAdapter<String> {
    /**
     * Must hold at least as many entries as the text array, because the same position indexes
     * both.
     */
    private final Integer[] imgid;

    public SettingAdapter(Context context, String[] text, Integer[] imgid) {
        super(context, R.layout.setting_list_item, R.id.setting_text, text);
        this.imgid = imgid;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        ((ImageView) view.findViewById(R.id.setting_icon)).setImageResource(imgid[position]);
        return view;
    }
}
