/*
 * Hosts the screens under a toolbar. onCreate publishes the toolbar, its title view and its shadow
 * view through static fields, which fragments such as Home write to. On first creation it places
 * Home in over_view123.
 */
package com.example.user.energymicrogym;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * The hub: a toolbar with the screen's title over the container in which the screens are shown,
 * Home first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These static views are reassigned on each onCreate, so they always point at the latest
     * MainActivity.
     */
    public static Toolbar toolbar;
    public static TextView textView;
    public static View view;
    public static String videourl = "http://gym-service.example/UploadedFiles/DefaultVideos/c7f47f50-af37-4de9-8cff-ac8a00fe30e3.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textView = (TextView) findViewById(R.id.toolbar_title);
        view = findViewById(R.id.toolbar_shadow);
        // On recreation the fragment manager restores the fragments that were shown, so adding
        // Home again would put a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.over_view123, new Home()).commit();
        }
    }
}
