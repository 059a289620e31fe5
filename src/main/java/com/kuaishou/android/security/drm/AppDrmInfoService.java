package com.kuaishou.android.security.drm;

/**
 * What the DRM client asks the app: the current user and the device.
 */
public interface AppDrmInfoService {
    String getCurrentUserId();

    String getDeviceId();
}
