package com.yxcorp.gifshow.events;

/** The home's post button bubbles are to go (the reason why). */
public class HomePostBubbleDismissEvent {
    public final String reason;

    public HomePostBubbleDismissEvent(String reason) {
        this.reason = reason;
    }
}
