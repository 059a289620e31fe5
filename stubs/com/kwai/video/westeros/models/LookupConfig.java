package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's lookup (filter) settings of a loaded effect (the SDK is not
 * served here): the filter the effect brings and its intensity. It keeps the values it is built with.
 */
public class LookupConfig {
    private static final LookupConfig DEFAULT_INSTANCE = new LookupConfig(0, 0f);

    public final int filterId;
    public final float intensity;

    public LookupConfig(int filterId, float intensity) {
        this.filterId = filterId;
        this.intensity = intensity;
    }

    public static LookupConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getFilterId() {
        return filterId;
    }

    public float getIntensity() {
        return intensity;
    }
}
