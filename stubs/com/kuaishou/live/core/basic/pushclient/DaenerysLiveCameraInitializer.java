package com.kuaishou.live.core.basic.pushclient;

/**
 * Stand-in for the push client's camera start (the camera SDK's native library, com.kwai.camerasdk
 * here a stand-in too): there is no native camera, so there is nothing to load.
 */
public class DaenerysLiveCameraInitializer {
    public static void initialize() {
        com.kwai.camerasdk.Daenerys.nativeGetVersion();
    }
}
