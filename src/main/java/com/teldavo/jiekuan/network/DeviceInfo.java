package com.teldavo.jiekuan.network;

import android.os.Build;

/**
 * Build.MODEL is read once, when this class is first loaded; the field is public and not final.
 */
public class DeviceInfo {
    /**
     * The phone's model, sent with the login.
     */
    public static String deviceName = Build.MODEL;
}
