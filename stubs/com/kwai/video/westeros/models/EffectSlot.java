package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's effect slots (the SDK is not served here): the place an effect
 * is loaded into.
 */
public enum EffectSlot {
    kEffectSlotMain
}
