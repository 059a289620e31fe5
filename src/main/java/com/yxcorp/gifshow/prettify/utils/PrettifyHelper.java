package com.yxcorp.gifshow.prettify.utils;

/**
 * The prettify panel's helpers.
 */
public final class PrettifyHelper {
    private PrettifyHelper() {
    }

    /** Posted when the prettify panel starts to hide. */
    public static class PanelHideAnimBeginEvent {
    }
}
