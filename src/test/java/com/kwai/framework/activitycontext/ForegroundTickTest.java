/*
 * Checks what ActivityContext posts on the default EventBus when one activity is started, stopped
 * and started again. The test registers itself as the subscriber and expects one ViewEvent after
 * the stop and one ViewTick, with a non-negative elapsed time, only on the second start.
 */
package com.kwai.framework.activitycontext;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTickTest {
    private final List<ViewTick> ticks = new ArrayList<>();
    /**
     * Counts ViewEvent posts; the test expects one, from the stop.
     */
    private int backgroundEvents;

    @Subscribe
    public void onTick(ViewTick tick) {
        ticks.add(tick);
    }

    @Subscribe
    public void onBackground(ViewEvent event) {
        backgroundEvents++;
    }

    @Test
    public void goingToTheBackgroundPostsAViewEventAndComingBackATick() {
        ActivityContext context = new ActivityContext();
        // Built but never moved through its lifecycle; the context's callbacks are called directly
        // instead.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Default subscriptions run on the posting thread, so the events are counted before each
        // call returns and can be asserted right away.
        EventBus.getDefault().register(this);
        context.onActivityStarted(activity);
        context.onActivityStopped(activity);
        assertEquals(1, backgroundEvents);
        // The first start posts no tick; a tick only follows a return from the background.
        assertEquals(0, ticks.size());
        context.onActivityStarted(activity);
        // Unregistering before the asserts is fine, because the tick was delivered during the call
        // above.
        EventBus.getDefault().unregister(this);
        assertEquals(1, ticks.size());
        assertTrue(ticks.get(0).elapsedMillis >= 0);
    }
}
