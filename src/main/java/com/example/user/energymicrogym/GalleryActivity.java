/*
 * Fetches the user's gallery items through a Retrofit callback and shows them in a grid, where
 * tapping an item opens a video or an image screen. onCreate reads the stored user id and requests
 * the data. When the status is "1", it builds the adapter from trimmed copies of the items, wires
 * the item clicks, and caches the raw list as JSON in the default shared preferences under
 * GALLERY_DATA. saveArray and loadArray keep a string array in a separate preferences file as one
 * size key plus one key per index, and each reverses the other.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.user.energymicrogym.api.GymApplication;
import com.example.user.energymicrogym.api.Model.GalleryData;
import com.example.user.energymicrogym.api.Model.GetGalleryResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GalleryActivity extends ActionBarActivity {
    private ImageView arrowBack;
    private GridViewAdapter gridAdapter;
    private ArrayList<GalleryData> data;
    private GridView gridView;
    /**
     * Key under which the gallery list is cached as JSON.
     */
    public static final String GALLERY_DATA = "GALLERY_DATA";
    private String userid, idNo, picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        gridView = (GridView) findViewById(R.id.gridView);
        arrowBack = (ImageView) findViewById(R.id.arrowBack);
        // Falls back to an empty string when no id is stored, and the request is still sent.
        userid = getSharedPreferences("MY_PREFS_ID", Context.MODE_PRIVATE).getString("USER_ID", "");
        // Retrofit delivers success or failure on the main thread, so the callback can touch views
        // directly.
        GymApplication.getInstance().getRestClient().getApiService().getGalleryData(userid, new Callback<GetGalleryResponse>() {

            @Override
            public void success(GetGalleryResponse getGalleryResponse, Response response) {
                // Any status other than "1" shows a toast and leaves the grid empty; a null status
                // throws here.
                if (getGalleryResponse.getStatus().equals("1")) {



                    data = getGalleryResponse.getData();

                    // The adapter gets copies from getData, while the cache below stores the
                    // original objects.
                    gridAdapter = new GridViewAdapter(GalleryActivity.this, R.layout.grid_item_layout, getData(data));
                    gridView.setAdapter(gridAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                        {
                            // Switch to item detail activity
                            GalleryData item = (GalleryData) parent.getItemAtPosition(position);
                            // Media type "2" opens VideoWebView and "1" opens DetailsActivity,
                            // both with the date, file name and type name; any other type does
                            // nothing.
                            if (item.getMediaTypeID().equals("2"))
                            {
                                Intent intent = new Intent(GalleryActivity.this, VideoWebView.class);
                                intent.putExtra("date", item.getCreatedDate());
                                intent.putExtra("video", item.getFileName());
                                intent.putExtra("type", item.getMediaTypeName());
                                startActivity(intent);
                            }
                            else if (item.getMediaTypeID().equals("1"))
                            {
                                Intent intent = new Intent(GalleryActivity.this, DetailsActivity.class);
                                intent.putExtra("date", item.getCreatedDate());
                                intent.putExtra("image", item.getFileName());
                                intent.putExtra("type", item.getMediaTypeName());
                                startActivity(intent);
                            }
                        }
                    });

                    // Written only after a successful load; commit writes synchronously, and its
                    // result is not checked.
                    SharedPreferences appSharedPrefs = PreferenceManager
                            .getDefaultSharedPreferences(GalleryActivity.this);
                    SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    prefsEditor.putString(GALLERY_DATA, json);
                    prefsEditor.commit();
                    Toast.makeText(GalleryActivity.this, "Load Data", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GalleryActivity.this, "Check Your Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure is only logged, and the grid keeps no adapter.
                Log.d("tagfailure", "" + error.getMessage());
            }
        });
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    /**
     * Copies the ID, user id, notes, file name, created date, media type id and name, and
     * thumbnail name into new items, passing null for four other fields and "" for the last. An
     * empty input gives an empty list.
     */
    private ArrayList<GalleryData> getData(ArrayList<GalleryData> data) {
        final ArrayList<GalleryData> imageItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imageItems.add(new GalleryData(data.get(i).getID(),
                    data.get(i).getAppUserID(),
                    data.get(i).getNotes(),
                    data.get(i).getFileName(),
                    null,
                    data.get(i).getCreatedDate(),
                    null,
                    null,
                    null,
                    data.get(i).getMediaTypeID(),
                    data.get(i).getMediaTypeName(),
                    data.get(i).getThumbFileName(),
                    ""));
        }

        return imageItems;
    }

    /**
     * For the name "x" and the array {"a","b"}, this writes x_size=2, x_0="a" and x_1="b", then
     * returns whether commit succeeded.
     */
    public boolean saveArray(String[] array, String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "preferencename", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(arrayName + "_size", array.length);
        for (int i = 0; i < array.length; i++)
            editor.putString(arrayName + "_" + i, array[i]);
        return editor.commit();
    }

    public String[] loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "preferencename", Context.MODE_PRIVATE);
        // An unknown name gives size 0 and so an empty array; a missing index key yields null at
        // that slot.
        int size = prefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for (int i = 0; i < size; i++)
            array[i] = prefs.getString(arrayName + "_" + i, null);
        return array;
    }
}
