package com.calreren.indiannewspapers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a paper is opened.
 */
public class CheckConnection {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as offline. This checks only for a connection,
        // not that the internet is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
