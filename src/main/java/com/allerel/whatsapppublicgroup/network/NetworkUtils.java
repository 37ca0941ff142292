/*
 * Tells whether the device has a connected active network. It goes through AppController's static
 * instance, so callers need no Context.
 */
package com.allerel.whatsapppublicgroup.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allerel.whatsapppublicgroup.AppController;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; so does a network that is still
        // connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
