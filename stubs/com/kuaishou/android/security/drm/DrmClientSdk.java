package com.kuaishou.android.security.drm;

/**
 * Stand-in for the DRM client of the security library (a device-side SDK): keeps the app's DRM
 * info service that the live player sets, and hands it to whoever asks for the app's info.
 */
public final class DrmClientSdk {
    private static final DrmClientSdk INSTANCE = new DrmClientSdk();
    private volatile AppDrmInfoService appDrmInfoService;

    public static DrmClientSdk get() {
        return INSTANCE;
    }

    public void setAppDrmInfoService(AppDrmInfoService service) {
        appDrmInfoService = service;
    }

    public AppDrmInfoService getAppInfoService() {
        return appDrmInfoService;
    }
}
