/*
 * Fills gallery grid cells from GalleryData items. Each cell is inflated from the layout id given
 * to the constructor, its text view shows the item's notes, and Picasso loads the item's thumbnail
 * file name into its image view.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.energymicrogym.api.Model.GalleryData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Gallery grid cells: the item's thumbnail and notes.
 */
public class GridViewAdapter extends ArrayAdapter<GalleryData> {
    /**
     * Kept because getView inflates this layout itself rather than through the base class.
     */
    private final int layoutResourceId;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<GalleryData> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is ignored, so cells are never
        // recycled. attachToRoot is false because the grid adds the view itself.
        View row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        GalleryData item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getNotes());
        // The thumbnail loads asynchronously, so the cell is returned before its image is shown.
        Picasso.with(getContext()).load(item.getThumbFileName()).into((ImageView) row.findViewById(R.id.image));
        return row;
    }
}
