/*
 * Reports whether the device has a connected active network, as seen by the system
 * ConnectivityManager.
 */
package com.example.user.energymicrogym;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DetectConnection {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // When there is no active network the result is null, which counts as disconnected. An
        // active network that is not yet connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
