/*
 * Gson maps the reply's Status, Message and Data JSON keys onto these fields. Only Status and the
 * GalleryData list are readable, and Data is null when the key is absent.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetGalleryResponse {

    public String getStatus() {
        return Status;
    }

    public ArrayList<GalleryData> getData() {
        return Data;
    }

    @SerializedName("Status")
    private String Status;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Data")
    private ArrayList<GalleryData> Data;
}
