package com.kwai.video.westeros.models;

/**
 * Stand-in for the effects SDK's body parts that slimming adjusts one by one. The engine that
 * would name them is not here, so none is named.
 */
public enum BodySlimmingAdjustType {
}
