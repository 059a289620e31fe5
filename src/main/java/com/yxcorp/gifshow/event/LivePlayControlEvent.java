package com.yxcorp.gifshow.event;

/**
 * Events that pause a playing live stream while another video plays.
 */
public class LivePlayControlEvent {

    /** Posted when a page leaves for a video: a live stream that plays stops. */
    public static class StopLivePlayEvent {
    }

    /** Posted when a video starts to play over a live stream. */
    public static class OnVideoPlayStartEvent {
    }
}
