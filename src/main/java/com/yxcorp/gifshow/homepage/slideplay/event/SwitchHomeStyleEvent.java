package com.yxcorp.gifshow.homepage.slideplay.event;

/**
 * Posted when the home switches its style (grid or slide pages); the follow selector goes back to
 * its default mode.
 */
public class SwitchHomeStyleEvent {
    public final int homeUiMode;

    public SwitchHomeStyleEvent(int homeUiMode) {
        this.homeUiMode = homeUiMode;
    }
}
