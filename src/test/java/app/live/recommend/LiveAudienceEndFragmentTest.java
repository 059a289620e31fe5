/*
 * Opens a live room for a stream the fixture marks as ended and checks that the room's container
 * holds the end page. The end page shows the stream's summary and, when a preference allows it, a
 * bar of recommended streams that start a room on tap. openEndedStream writes the fixture, resets
 * both server stores and starts the play activity on a view intent for stream 7001. tearDown
 * destroys the tracked activities, removes the recommendation preference and resets the stores so
 * each test starts from defaults.
 */
package app.live.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import android.os.Looper;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.common.core.prefs.store.PreferenceHolder;

@RunWith(RobolectricTestRunner.class)
public class LiveAudienceEndFragmentTest {
    /**
     * Stream 7001 is ended and has an audience count of 1204. Stream 7002 is still live and is the
     * one expected among the recommendations.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"1003\",\"user_name\":\"Juno\"},{\"user_id\":\"1004\",\"user_name\":\"Otto\"}],"
            + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\",\"audienceCount\":\"1204\"},"
            + "\"room\":{\"ended\":true}},"
            + "{\"user\":{\"user_id\":\"1004\",\"user_name\":\"Otto\"},\"live\":{\"liveStreamId\":\"7002\"}}]}";

    /**
     * Kept so the recommendation test can measure its window and read the activity it started.
     */
    private LivePlayActivity activity;

    /**
     * The cast at the end fails with a ClassCastException if the container holds anything but the
     * end page, which also checks that the room gave way to it.
     */
    private LiveAudienceEndFragment openEndedStream() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        activity = track(Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup()).get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        return (LiveAudienceEndFragment) activity.getSupportFragmentManager().findFragmentById(R.id.live_play_container);
    }

    /**
     * Every controller built through track is collected here for tearDown.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Removing the key restores the default for the next test, which leaves the recommendation
        // bar hidden.
        PreferenceHolder.preferences.edit().remove("disableLiveEndGetRecommend").commit();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    @Test
    public void anEndedStreamsRoomGivesWayToItsEndPageWithTheSummary() throws Exception {
        LiveAudienceEndFragment end = openEndedStream();
        assertEquals("7001", end.liveFeed.getLiveStreamId());
        // the summary comes from the server on a worker thread
        for (int i = 0; i < 500 && !end.stateText.getText().toString().endsWith("1204 watched"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(end.stateText.getText().toString().endsWith("1204 watched"));
        // The fixture gives no follow status for the anchor, so the toggle starts unchecked.
        assertFalse(end.followToggle.isChecked());
        // without recommendations (the default) their bar stays hidden
        assertEquals(View.GONE, end.bottomBar.getVisibility());
    }

    @Test
    public void theRecommendedStreamsShowAndATapOpensOne() throws Exception {
        // Written before the room opens, so the end page sees recommendations enabled when it
        // starts.
        PreferenceHolder.preferences.edit().putBoolean("disableLiveEndGetRecommend", false).commit();
        LiveAudienceEndFragment end = openEndedStream();
        // Advances the main looper's clock by one second so delayed tasks run, then idles it a few
        // more times.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        LiveRecommendPart part = end.recommendController;
        // Exactly one stream is expected, 7002, the only stream in the fixture besides the ended
        // one.
        assertEquals(1, part.recommendLives.size());
        // the bar, shifted down by the status bar, stays on the screen
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 720 by 1480, so the bar's bottom and its
        // translation reflect a real screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        // Bottom plus translation gives where the bar is drawn. That sum must not pass 1480, the
        // screen height used above.
        assertTrue(end.bottomBar.getBottom() + end.bottomBar.getTranslationY() <= 1480);
        assertEquals("7002", part.recommendLives.get(0).getLiveStreamId());
        // The list gets its own measure and layout so the holder at position 0 exists; without it
        // findViewHolderForAdapterPosition returns null.
        part.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        part.recyclerView.layout(0, 0, 1080, 400);
        // performClick returns true only when a click listener is attached to the item.
        assertTrue(part.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent carries the audience param under EXTRA_AUDIENCE_PARAM, and its feed's
        // stream id names the room being opened.
        LiveAudienceParam param = (LiveAudienceParam) started.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM);
        assertEquals("7002", param.mLiveStreamFeed.mLiveStreamModel.mLiveStreamId);
    }
}
