/*
 * Gson target of the login reply: the Status string and a list of LoginData under Data. Message is
 * filled in but has no getter.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    public String getStatus() {
        return Status;
    }

    public List<LoginData> getData() {
        return Data;
    }

    @SerializedName("Status")
    private String Status;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Data")
    private List<LoginData> Data;
}
