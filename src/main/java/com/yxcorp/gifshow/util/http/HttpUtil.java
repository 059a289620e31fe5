/*
 * Reports whether the device has a network connection, asked through the application object that
 * AppEnv holds.
 */
package com.yxcorp.gifshow.util.http;

import app.view.util.AppUtils;
import base.util.AppEnv;

/** The app's network state. */
public final class HttpUtil {
    private HttpUtil() {
    }

    public static boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected(AppEnv.application);
    }
}
