/*
 * Shows a toast each time a broadcast reaches this receiver, based on the active network at that
 * moment. A Wi-Fi or mobile connection gives "Wifi connected", so mobile data shows the same text.
 * No active network, or any other type, gives "Wifi Not connected".
 */
package com.example.user.energymicrogym;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when nothing is connected, which the null check routes
        // to the not-connected toast.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null
                && ( networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) ) {

            Toast.makeText(context,"Wifi connected", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,"Wifi Not connected", Toast.LENGTH_SHORT).show();

        }
    }
}
