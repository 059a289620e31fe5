/*
 * Drives the voice party theater of a live room under Robolectric. setUp builds a one-stream data
 * file from the example and opens room 7001 in LivePlayActivity. It then finds the theater
 * presenter among the room presenter's children and opens the theater from the more panel. Each
 * test works the theater's tab fragment, whose first tab lists series and second tab the play
 * list, and checks the presenter's play list state and player. tearDown destroys the activity
 * unless a test already has, then clears the data property and resets both servers.
 */
package app.live.core.show.voiceparty.theater.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.live.core.show.basic.widget.LiveDialogFragment;
import app.live.core.show.context.fragment.LiveBaseFragment;
import j.c.a.a.d.jb.w.tubedetail.TubeDetailFragment;
import mvps.presenter.PresenterManager;

@RunWith(RobolectricTestRunner.class)
public class VoicePartyTheaterTabFragmentTest {
    private ActivityController<LivePlayActivity> controller;
    private LiveBaseFragment room;
    private VoicePartyTheaterPresenter theater;

    @Before
    public void setUp() throws Exception {
        // room 7001 of the example, its voice party theater alone
        JsonObject example = new Gson().fromJson(new String(Files.readAllBytes(new File("data/example.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        // Only the first entry of the example's liveStreams is used; the other entries never reach
        // the room.
        JsonObject stream = example.getAsJsonArray("liveStreams").get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        JsonArray streams = new JsonArray();
        JsonObject voiceParty = new JsonObject();
        // Just the user, live and theater keys are copied, so any other key of that stream is left
        // out of the room's data.
        for (String key : new String[]{"user", "live", "theater"}) {
            voiceParty.add(key, stream.get(key));
        }
        // the queued episode has no cover
        voiceParty.getAsJsonObject("theater").getAsJsonArray("playList").get(1).getAsJsonObject()
                .getAsJsonObject("mVoicePartyTheaterPhotoWithEpisode").getAsJsonObject("mVoicePartyTheaterEpisodePhoto")
                .remove("mEpisodeCoverThumbnailUrls");
        streams.add(voiceParty);
        data.add("liveStreams", streams);
        // The trimmed data goes to a temporary file that is deleted when the JVM exits. start.data
        // points at it, and both servers are reset afterwards, so the room opened next is built
        // from this file.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
        // The room fragment sits in live_play_container. The loop keeps the last child presenter
        // of the theater's type, and theater stays null if there is none.
        room = (LiveBaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.live_play_container);
        for (PresenterManager child : room.presenter.getChildren()) {
            if (child instanceof VoicePartyTheaterPresenter) {
                theater = (VoicePartyTheaterPresenter) child;
            }
        }
        openTheater();
    }

    /** The voice party's theater opens from the room's more panel. */
    private void openTheater() {
        // showPage fills the more panel before its children are scanned.
        room.liveContext.moreService.showPage();
        ViewGroup panel = room.liveContext.moreService.panel;
        View item = null;
        // Every child of the panel is cast to TextView and compared with the label Theater. The
        // last match wins; with no match, item stays null and the click below throws.
        for (int i = 0; i < panel.getChildCount(); i++) {
            if ("Theater".equals(((TextView) panel.getChildAt(i)).getText().toString())) {
                item = panel.getChildAt(i);
            }
        }
        // performClick returns true only when the item has a click listener, so this also checks
        // that the entry is wired.
        assertTrue(item.performClick());
        idle();
    }

    @After
    public void tearDown() {
        // The third test destroys the activity itself, so the activity is torn down here only when
        // it is still alive.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    /**
     * Repeats the main looper idle five times, so work that lands between passes also runs. Idling
     * does not advance the clock, so delayed tasks keep waiting.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    @Test
    public void aSeriesMoreOpensItsPageWhoseEpisodePlays() throws Exception {
        // currentTube holds the dialog the theater opened in setUp. Its content is the tab
        // fragment, whose current page is the series tab, and row 0 is the first series of the
        // data.
        LiveDialogFragment panel = theater.currentTube;
        VoicePartyTheaterTabFragment tabs = (VoicePartyTheaterTabFragment) panel.contentFragment;
        View row = list(tabs.getCurrentFragment().getView()).getChildAt(0);
        assertEquals("Harbour Lights", ((TextView) row.findViewById(R.id.live_voice_party_theater_tube_name)).getText().toString());
        // the series' author opens the author's card in the room; a series without one opens none
        RecyclerView tubes = list(tabs.getCurrentFragment().getView());
        assertTrue(tubes.getChildAt(1).findViewById(R.id.live_voice_party_theater_tube_author).performClick());
        // The second series has no author, so its click leaves shownUser null. The first series'
        // author then shows user 1002, and after idling, the room's child fragment manager holds
        // the profile card for that user.
        assertEquals(null, theater.liveRoomContext.userProfileService.shownUser);
        assertTrue(row.findViewById(R.id.live_voice_party_theater_tube_author).performClick());
        assertEquals("1002", theater.liveRoomContext.userProfileService.shownUser.mProfile.mId);
        idle();
        app.live.profile.LiveProfileCardFragment card = (app.live.profile.LiveProfileCardFragment)
                room.getChildFragmentManager().findFragmentByTag(app.live.profile.LiveProfileCardFragment.TAG);
        assertEquals("1002", card.user.mId);
        // The more button puts the series' detail page into the panel's own fragment container,
        // not the room's.
        assertTrue(row.findViewById(R.id.live_voice_party_theater_tube_more).performClick());
        idle();

        TubeDetailFragment page = (TubeDetailFragment) panel.getChildFragmentManager()
                .findFragmentById(R.id.live_voice_party_theater_fragment_container);
        assertNotNull(page);
        assertEquals("Harbour Lights", page.titleView.getText().toString());
        RecyclerView episodes = list(page.getView());
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(episodes.getChildAt(1).performClick());
        idle();

        // Playing the second episode sets the play list's current episode and series and dismisses
        // the panel. The player is polled until it exists and plays.
        assertEquals("Episode 2", theater.playList.currentEpisode.mVoicePartyTheaterEpisodeInfo.mEpisodeName);
        assertEquals("t1", theater.playList.currentTube.mTubeId);
        assertFalse(panel.isAdded());
        start.Wait.until(() -> theater.playList.player != null && theater.playList.player.isPlaying());
        assertEquals("http://localhost/videos/t1e2.mp4", theater.playList.player.getDataSource());
    }

    @Test
    public void thePlayListShowsWhatPlaysAndPlaysAQueuedEpisode() throws Exception {
        LiveDialogFragment panel = theater.currentTube;
        VoicePartyTheaterTabFragment tabs = (VoicePartyTheaterTabFragment) panel.contentFragment;
        // Tab index 1 is the play list. Its row 0 is the episode playing and row 1 the queued one,
        // whose cover setUp removed, so the author check also shows that a row without a cover
        // still binds.
        tabs.selectTab(1, null);
        idle();
        RecyclerView items = list(tabs.getCurrentFragment().getView());
        View playing = items.getChildAt(0);
        assertEquals("Playing", ((TextView) playing.findViewById(R.id.live_voice_party_theater_play_button)).getText().toString());
        assertFalse(playing.findViewById(R.id.live_voice_party_theater_play_button).isEnabled());
        assertEquals("@Otto Varga", ((TextView) playing.findViewById(R.id.live_voice_party_theater_episode_author)).getText().toString());
        View queued = items.getChildAt(1);
        assertEquals("@Lin", ((TextView) queued.findViewById(R.id.live_voice_party_theater_episode_author)).getText().toString());
        // Playing the queued row makes order o2 current and closes the panel.
        assertTrue(queued.findViewById(R.id.live_voice_party_theater_play_button).performClick());
        idle();
        assertEquals("o2", theater.playList.currentOrderId);
        assertFalse(panel.isAdded());
        // the episode plays in the room, and the play list, opened again, marks it playing
        start.Wait.until(() -> theater.playList.player != null && theater.playList.player.isPlaying());
        assertEquals("http://localhost/videos/t2e1.mp4", theater.playList.player.getDataSource());
        assertTrue(theater.playList.player.isPlaying());
        openTheater();
        // The reopened theater holds a new dialog, so tabs is fetched again. Now row 1 reads
        // Playing and is disabled, while row 0 offers Play.
        tabs = (VoicePartyTheaterTabFragment) theater.currentTube.contentFragment;
        tabs.selectTab(1, null);
        idle();
        items = list(tabs.getCurrentFragment().getView());
        assertEquals("Playing", ((TextView) items.getChildAt(1).findViewById(R.id.live_voice_party_theater_play_button)).getText().toString());
        assertFalse(items.getChildAt(1).findViewById(R.id.live_voice_party_theater_play_button).isEnabled());
        assertEquals("Play", ((TextView) items.getChildAt(0).findViewById(R.id.live_voice_party_theater_play_button)).getText().toString());
    }

    /** The server answers a Play 3 s late, and the viewer leaves the room before: no episode plays afterwards. */
    @Test
    public void anEpisodeAnsweredAfterTheRoomIsLeftDoesNotPlay() throws Exception {
        VoicePartyTheaterTabFragment tabs = (VoicePartyTheaterTabFragment) theater.currentTube.contentFragment;
        tabs.selectTab(1, null);
        idle();
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // Every Rx task scheduled from here on is wrapped to run on the main looper three seconds
        // later, which holds back the answer to the click.
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> () -> main.postDelayed(task, 3000));
        try {
            assertTrue(list(tabs.getCurrentFragment().getView()).getChildAt(1)
                    .findViewById(R.id.live_voice_party_theater_play_button).performClick());
        } finally {
            // The handler is cleared in finally so only what the click scheduled is delayed; later
            // code schedules normally.
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(null);
        }
        // Back leaves the room before the delayed answer. The activity is finishing and is
        // destroyed here, so tearDown skips it.
        start.Finger.back(controller.get());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Advancing the main looper by five seconds runs the task posted three seconds out, yet
        // the player must still not exist.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(null, theater.playList.player);
    }
}
