package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's description of a loaded effect (the SDK is not served here):
 * what the effect asks of the record page. It keeps the values it is built with.
 */
public class EffectDescription {
    public boolean defaultCountdown;
    public int needPickMediaResourceType;

    public boolean getDefaultCountdown() {
        return defaultCountdown;
    }

    public int getNeedPickMediaResourceType() {
        return needPickMediaResourceType;
    }
}
