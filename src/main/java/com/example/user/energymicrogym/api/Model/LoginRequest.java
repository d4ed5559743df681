/*
 * Login request body. Gson writes the constructor's two values under the keys EmailID and
 * Password.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    public LoginRequest(String emailID, String password) {
        EmailID = emailID;
        Password = password;
    }

    @SerializedName("EmailID")
    private String EmailID;

    @SerializedName("Password")
    private String Password;
}
