/*
 * Gson target of a reply carrying Status and Message, of which only Status can be read.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

public class PhotoResponse {

    public String getStatus() {
        return Status;
    }

    @SerializedName("Status")
    private String Status;

    @SerializedName("Message")
    private String Message;
}
