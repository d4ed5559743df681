/*
 * Builds a Retrofit RestAdapter for BASE_URL once per instance and exposes the generated
 * ApiService. Its Gson converter comes from the app's GsonBuilder, so GymApplication.getInstance()
 * must be available before construction.
 */
package com.example.user.energymicrogym.api;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Retrofit client of the gym's web service.
 */
public class RestClient {
    private static final String BASE_URL = "http://service.example/EmpowerService";
    private final ApiService apiService;

    public RestClient() {
        apiService = new RestAdapter.Builder()
                .setEndpoint(BASE_URL)
                .setConverter(new GsonConverter(GymApplication.getInstance().getGsonBuilder().create()))
                .build()
                .create(ApiService.class);
    }

    /**
     * Returns the same service proxy on every call.
     */
    public ApiService getApiService() {
        return apiService;
    }
}
