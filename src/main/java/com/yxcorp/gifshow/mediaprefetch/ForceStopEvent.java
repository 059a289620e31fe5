package com.yxcorp.gifshow.mediaprefetch;

/**
 * Asks the media prefetcher to stop.
 */
public class ForceStopEvent {
}
