package com.yxcorp.gifshow.notify;

import app.notify.NotifyItem;

/**
 * A notice arrived (action 1) or was read (action 2); item, notifyItem and notice carry it, type
 * and action what happened.
 */
public class NotifyEvent {
    public final NotifyItem item;
    public final NotifyItem notifyItem;
    public final NotifyItem notice;
    public final int type;
    public final int action;

    public NotifyEvent(NotifyItem item, int action) {
        this.item = item;
        this.notifyItem = item;
        this.notice = item;
        this.type = action;
        this.action = action;
    }
}
