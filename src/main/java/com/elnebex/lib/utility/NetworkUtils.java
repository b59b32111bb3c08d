/*
 * Checks whether any network is connected and tells the user with a short toast when none is.
 */
package com.elnebex.lib.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnebex.lib.dialogs.Messages;

/**
 * Connectivity check; needs ACCESS_NETWORK_STATE.
 */
public class NetworkUtils {

    /**
     * True when a network is connected; otherwise shows a toast and returns false.
     */
    public static boolean isNetworkAvailableToastIfNot(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network means no network at all and is treated like one that is present
        // but not connected.
        if (info != null && info.isConnected()) {
            return true;
        }
        Messages.showToastShortDuration(context, "Please check your internet connection");
        return false;
    }
}
