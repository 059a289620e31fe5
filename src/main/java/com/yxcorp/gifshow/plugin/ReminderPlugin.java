package com.yxcorp.gifshow.plugin;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.availability.AvailabilityChecker;
import mvps.presenter.PresenterManager;

/**
 * The reminder (messages) module: its notice page, and the bubble it shows over the home menu.
 */
public interface ReminderPlugin extends AvailabilityChecker {
    boolean isReminderMixEnabled();

    void startReminderNoticeActivity(GifshowActivity activity);

    PresenterManager getHomeMenuBubblePresenter(View anchor);
}
