/*
 * Returns an identifier for the device: the telephony device ID when one is available, else the
 * ANDROID_ID secure setting.
 */
package com.elnebex.lib.utility;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identity helper; needs READ_PHONE_STATE granted before the call.
 */
public class DeviceUtils {

    public static String getDeviceID(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm == null ? null : tm.getDeviceId();
        // Reached when there is no telephony service or the device ID is null.
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
