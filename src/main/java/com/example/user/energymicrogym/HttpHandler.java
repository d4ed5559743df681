/*
 * Makes a blocking HTTP GET and returns the whole body as a UTF-8 string, or null on any
 * IOException. Because it blocks, Android requires it to run off the main thread.
 */
package com.example.user.energymicrogym;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a service URL with a plain GET.
 */
public class HttpHandler {

    /** Returns the response body, or null when the request fails. */
    public String makeServiceCall(String reqUrl) {
        try {
            // openConnection does not connect yet; getInputStream below sends the request. An
            // error status makes getInputStream throw IOException, so error replies also give
            // null.
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("HttpHandler", "makeServiceCall: " + e);
            return null;
        }
    }
}
