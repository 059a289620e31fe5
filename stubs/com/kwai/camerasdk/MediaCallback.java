package com.kwai.camerasdk;

/** Stand-in for the camera SDK's media callback: told when the camera's preview starts. */
public interface MediaCallback {
    void onPreviewStarted();
}
