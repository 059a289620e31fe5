package com.kwai.camerasdk.models;

/**
 * Stand-in for the camera SDK's capture settings (the SDK is not served here): the audio format
 * to capture in.
 */
public class DaenerysCaptureConfig {
    public int sampleRate = 44100;
    public int channelCount = 1;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
