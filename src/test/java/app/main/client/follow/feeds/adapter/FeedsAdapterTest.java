/*
 * Checks that a followed user's live stream appears as a card on the home page's follow tab and
 * opens a live room. The test seeds data/example.json, marks user 1003 as FOLLOWING in DataStore,
 * and only then builds HomeActivity, so the follow feed is built after the change. It finds the
 * FollowFeedsFragment, picks the card with the stream's caption, clicks it and checks which
 * activity was started.
 */
package app.main.client.follow.feeds.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.follow.feeds.FollowFeedsFragment;
import app.sogame.download2.MiniGameLaunchTest;

@RunWith(RobolectricTestRunner.class)
public class FeedsAdapterTest {
    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        // The looper is drained after the activity is destroyed, so the work it posted runs before
        // the property and store are reset.
        home.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aFollowedLiveStreamShowsAsACardThatOpensItsRoom() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        JsonObject singer = DataStore.get().findUser("1003");
        // The test relies on this change to the found user being seen by the follow feed built
        // afterwards.
        singer.addProperty("follow_status", "FOLLOWING");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment nasa = (NasaHomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        FollowFeedsFragment follow = follow(nasa);
        assertNotNull("the home page's follow tab", follow);
        View live = null;
        ViewGroup list = follow.getRecyclerView();
        // Keeps the last child whose caption equals the stream's caption; the search covers only
        // the rows the list has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView caption = list.getChildAt(i).findViewById(R.id.home_feed_caption);
            live = "Piano requests, round two".equals(caption.getText().toString()) ? list.getChildAt(i) : live;
        }
        assertNotNull("the live card", live);
        live.performClick();
        Intent room = shadowOf(home.get()).getNextStartedActivity();
        // The greedy pattern removes everything up to the last dot, so "a.b.LivePlayActivity"
        // becomes "LivePlayActivity".
        assertEquals("LivePlayActivity", room.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /**
     * Searches depth-first through each level of child fragment managers and returns the first
     * FollowFeedsFragment found, or null if no level holds one.
     */
    private static FollowFeedsFragment follow(androidx.fragment.app.Fragment parent) {
        for (androidx.fragment.app.Fragment child : parent.getChildFragmentManager().getFragments()) {
            FollowFeedsFragment found = child instanceof FollowFeedsFragment ? (FollowFeedsFragment) child : follow(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
