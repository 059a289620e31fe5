package com.kwai.framework.activitycontext;

import com.yxcorp.gifshow.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.framework.event.ViewTick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTickTest {
    private final List<ViewTick> ticks = new ArrayList<>();

    @Subscribe
    public void onTick(ViewTick tick) {
        ticks.add(tick);
    }

    @Test
    public void comingBackFromTheBackgroundPostsATick() {
        EventBus.getDefault().register(this);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(0, ticks.size());
        controller.pause().stop();
        assertTrue(ActivityContext.instance.inBackground);
        controller.restart().start().resume();
        EventBus.getDefault().unregister(this);
        assertEquals(1, ticks.size());
        assertTrue(ticks.get(0).elapsedMillis >= 0);
    }
}
