/*
 * Opens the vertical tag activity for tab "2" over five fixture streams and checks the list that
 * follows. Position 0 holds a hot row of the tab's streams, and the tab's stream cards come after
 * it. open writes the fixture, resets both stores, starts the activity with scene, tab and
 * last-seen extras, then lays the list out tall enough that every holder exists. Taps and long
 * presses are followed through the started activity's intent, and blocked or reduced streams
 * posted on EventBus drop rows from the adapter. tearDown logs out and resets the stores, so a
 * signed-in viewer is never carried into the next test.
 */
package app.live.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import api.server.DataStore;
import api.server.LiveRoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveVerticalTagFragmentTest {
    /**
     * Builds one stream's JSON with a 720 cover width; verticalType is written as a number and the
     * audience count as a string.
     */
    private static String stream(String id, String user, int verticalType, int audience) {
        return "{\"user\":{\"user_id\":\"" + user + "\",\"user_name\":\"U" + user + "\"},\"cover\":{\"width\":720},\"live\":{\"liveStreamId\":\"" + id
                + "\",\"verticalType\":" + verticalType + ",\"audienceCount\":\"" + audience + "\"}}";
    }

    /**
     * 7001, 7002, 7004 and 7005 have verticalType 2, and 7003 has type 1. The replace call adds a
     * side-bar notice to 7002 only, just before its "live" object. Audiences are 10, 300, 999, 50
     * and 70.
     */
    private static final String DATA = "{\"liveStreams\":[" + stream("7001", "1", 2, 10) + ","
            + stream("7002", "2", 2, 300).replace("\"live\"", "\"sideBarNotice\":{\"noticeType\":1},\"live\"") + ","
            + stream("7003", "3", 1, 999) + "," + stream("7004", "4", 2, 50) + "," + stream("7005", "5", 2, 70) + "]}";

    /**
     * lastSeen is passed as-is in "lastLiveStreamIds". The tests use "7001," and the empty string.
     */
    private RecyclerView open(String lastSeen) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        Intent intent = new Intent().putExtra("scene", "1").putExtra("tabValue", "2").putExtra("lastLiveStreamIds", lastSeen);
        controller = Robolectric.buildActivity(LiveVerticalTagActivity.class, intent).setup();
        activity = controller.get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // At 1080 by 4000 every row gets laid out, so holders at positions 0 to 2 can be read
        // without scrolling.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Both fields are set by open and read by the tests and by tearDown.
     */
    private LiveVerticalTagActivity activity;
    private org.robolectric.android.controller.ActivityController<LiveVerticalTagActivity> controller;

    @After
    public void tearDown() {
        // Runs in every test; only the long-press test logs in, and it relies on this to log out
        // afterwards.
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    @Test
    public void theTabShowsItsHotRowThenItsStreamsAndATapOpensOne() throws Exception {
        RecyclerView list = open("7001,");
        // the hot row (the tab's streams but the one seen last, most watched first), then 3 cards
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView hotRow = list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_explore_hot_square_list_view);
        hotRow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hotRow.layout(0, 0, 1080, 400);
        // Three hot items, most watched first. Of the type-2 streams other than 7001 that gives
        // 7002 (300), then 7005 (70), then 7004 (50), so the first item shows "300".
        assertEquals(3, hotRow.getAdapter().getItemCount());
        assertEquals("300", ((TextView) hotRow.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_square_audience_count)).getText().toString());
        // With three hot items the "more" link stays hidden; with lastSeen empty, the next tests
        // expect it to show.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_explore_hot_square_more).getVisibility());
        // the first hot card shows its side-bar notice in place of its tags
        View firstHot = hotRow.findViewHolderForAdapterPosition(0).itemView;
        // 7002 has a side-bar notice, so its icon shows and the tag area is hidden.
        assertEquals(View.VISIBLE, firstHot.findViewById(R.id.live_square_side_bar_icon).getVisibility());
        assertEquals(View.GONE, firstHot.findViewById(R.id.live_square_cover_tag_area).getVisibility());
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("U2", ((TextView) card.findViewById(R.id.live_square_user_name)).getText().toString());
        assertEquals("300", ((TextView) card.findViewById(R.id.live_square_audience_count)).getText().toString());
        // The card's click starts the room activity; the next started intent carries 7002's stream
        // id.
        assertTrue(card.performClick());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        LiveAudienceParam param = (LiveAudienceParam) started.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM);
        assertEquals("7002", param.mLiveStreamFeed.mLiveStreamModel.mLiveStreamId);
    }

    /** The card's cover lies over the whole card and takes its touches (its long press): a finger's tap on it opens the room. */
    @Test
    public void aFingersTapOnAHotOrATabCardOpensItsRoom() throws Exception {
        RecyclerView list = open("");
        RecyclerView hotRow = list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.live_explore_hot_square_list_view);
        hotRow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hotRow.layout(0, 0, 1080, 400);
        // With nothing seen last, the first hot item is still 7002, the most watched stream of the
        // tab.
        start.Finger.tap(hotRow.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("7002", openedStream());
        // The first card after the hot row is 7001 when lastSeen is empty.
        start.Finger.tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("7001", openedStream());
    }

    /**
     * Returns null when no activity was started, so a missed tap fails the assert with a plain
     * null instead of a NullPointerException.
     */
    private String openedStream() {
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        return started == null ? null : ((LiveAudienceParam) started.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM))
                .mLiveStreamFeed.mLiveStreamModel.mLiveStreamId;
    }

    @Test
    public void aHotRowWithMoreStreamsOffersTheListOfAll() throws Exception {
        RecyclerView list = open("");
        TextView more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_explore_hot_square_more);
        // With nothing excluded the hot row has more streams to offer, so "more" shows and its
        // click starts LiveCoverListActivity.
        assertEquals(View.VISIBLE, more.getVisibility());
        assertTrue(more.performClick());
        assertEquals(app.live.feed.cover.LiveCoverListActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStreamTheViewerReducedLeavesTheTab() throws Exception {
        RecyclerView list = open("");
        // The hot row plus four cards, one for each type-2 stream.
        assertEquals(5, list.getAdapter().getItemCount());
        // A reduce of 7004 is posted on the default EventBus, and one pass of the main looper lets
        // the list drop its card.
        app.photo.event.PhotoBlockEvent reduced = new app.photo.event.PhotoBlockEvent(false, "7004");
        reduced.reduced = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(reduced);
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /**
     * Counts the views at or under view that are TextViews, are shown, and hold exactly text.
     * isShown also requires each ancestor to be visible, so hidden duplicates are not counted.
     */
    private static int shown(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += shown(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    @Test
    public void aCardShowsItsCaptionAnchorAndAudienceOnceAndABlockedStreamLeavesTheTab() throws Exception {
        RecyclerView list = open("");
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        // Each value must be shown exactly once on the card for 7001: the default caption, the
        // name U1 and the audience 10.
        assertEquals(1, shown(card, activity.getString(R.string.live_cover_default_caption)));
        assertEquals(1, shown(card, "U1"));
        assertEquals(1, shown(card, "10"));
        // Here the event is a block of 7001 rather than a reduce; the item count drops from 5 to 4
        // just the same.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.photo.event.PhotoBlockEvent(true, "7001"));
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aLongPressOfASignedInViewerReducesTheStreamOffTheTab() throws Exception {
        com.kwai.framework.model.user.User me = new com.kwai.framework.model.user.User();
        me.mId = "9";
        // The long press is used while a viewer is signed in, so user 9 logs in before the
        // activity opens.
        com.kwai.framework.model.user.QCurrentUser.ME.login(me, "token", "service");
        RecyclerView list = open("");
        // The long press goes to the card's image view at position 2. performLongClick returns
        // true only when a long-click listener handled it.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performLongClick());
        android.app.AlertDialog reasons = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Picking the dialog's first reason is expected to remove one card, leaving 4 items.
        Shadows.shadowOf(reasons).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
