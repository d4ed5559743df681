/*
 * Declares the Retrofit calls for login, uploading a gallery item and fetching a user's gallery;
 * each method returns nothing and delivers the parsed response or the error through its Callback.
 */
package com.example.user.energymicrogym.api;

import com.example.user.energymicrogym.api.Model.GetGalleryResponse;
import com.example.user.energymicrogym.api.Model.LoginRequest;
import com.example.user.energymicrogym.api.Model.LoginResponse;
import com.example.user.energymicrogym.api.Model.PhotoRequest;
import com.example.user.energymicrogym.api.Model.PhotoResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {

    @POST("/api/LogIn")
    void LogInEmpower(@Body LoginRequest service_request,
                      Callback<LoginResponse> callback);

    @POST("/api/Insert_User_Gallery_Data")
    void postPhoto(@Body PhotoRequest request, Callback<PhotoResponse> response);

    /**
     * UserID is appended as a query parameter to the relative path.
     */
    @GET("/api/Fetch_Gallery_Data_ByUserID")
    void getGalleryData(
            @Query("UserID") String userID,
            Callback<GetGalleryResponse> response
    );

}
