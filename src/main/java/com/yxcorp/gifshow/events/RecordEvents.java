package com.yxcorp.gifshow.events;

/** The record page's events: another page starts over it, and the page comes back. */
public class RecordEvents {
    public static class StartEvent {
    }

    public static class InitEvent {
    }
}
