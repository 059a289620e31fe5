package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's hint message (the SDK is not served here): what an effect asks
 * the page to show.
 */
public class EffectHint {
}
