/*
 * Times how long the comment panel stays open from events on the bus, and listens only between
 * bind and unbind.
 */
package com.yxcorp.gifshow.comment.log;

import android.os.SystemClock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.post.EventBusHelper;
import detail.comment.panel.CommentStayTimeEvent;
import mvps.presenter.PresenterManager;
import app.log.ClientLogger;

/** Logs how long a photo's comment panel stays in view: from each CommentStayTimeEvent 1 to its 2. */
public class CommentStayTimeLogPresenter extends PresenterManager {
    /**
     * Zero means no open panel is being timed.
     */
    private long shownAt;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentStayTimeEvent event) {
        if (event.type == 1) {
            shownAt = SystemClock.elapsedRealtime();
        } else if (event.type == 2 && shownAt > 0) {
            ClientLogger.logClick("comment_stay_time", event.photo == null ? null : event.photo.getPhotoId(), SystemClock.elapsedRealtime() - shownAt);
            shownAt = 0;
        }
    }
}
