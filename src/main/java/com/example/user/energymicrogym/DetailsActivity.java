/*
 * Shows one image and its date, both read from the starting Intent's "image" and "date" string
 * extras. Picasso fetches the image once the layout is in place.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows one gallery image with its date.
 */
public class DetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.date)).setText(getIntent().getStringExtra("date"));
        Picasso.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.image));
    }
}
