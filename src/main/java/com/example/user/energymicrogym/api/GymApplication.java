/*
 * Holds the process-wide RestClient and a lazily created GsonBuilder, and exposes itself through a
 * static instance set when the application is created.
 */
package com.example.user.energymicrogym.api;

import android.app.Application;
import android.util.Log;

import com.google.gson.GsonBuilder;

public class GymApplication extends Application {

    public RestClient restClient;
    private static GymApplication instance;
    public GsonBuilder gsonBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.d("instanceIs","instanceIs "+instance);
        restClient = new RestClient();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static GymApplication getInstance(){
        Log.d("instanceIs","instanceIs2 "+instance);
        return instance;
    }

    public RestClient getRestClient() {
        return restClient;
    }

    public GsonBuilder getGsonBuilder() {
        // Created on first request and then reused for later calls.
        if (gsonBuilder == null) {
            gsonBuilder = new GsonBuilder();
        }

        return gsonBuilder;
    }
}
