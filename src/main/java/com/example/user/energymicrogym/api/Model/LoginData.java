/*
 * Gson target for one login record. It holds the UserID and FName keys as strings and exposes both
 * through getters.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    public String getUserID() {
        return UserID;
    }

    public String getFName() {
        return FName;
    }

    @SerializedName("UserID")
    private String UserID;

    @SerializedName("FName")
    private String FName;
}
