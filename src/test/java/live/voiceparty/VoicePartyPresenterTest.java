/*
 * Checks under Robolectric how VoicePartyPresenter reacts when a voice party starts and ends.
 * setUp writes a one-stream room, with no room object, to a temp file, points "start.data" at it,
 * resets DataStore and LiveRoomServer and opens LivePlayActivity on the stream's deep link. It
 * then finds the presenter among the room fragment's presenter children. The first test drives the
 * presenter with VoicePartyChangedEvent posts on the default EventBus and reads the stream's
 * voicePartyPush flag back from DataStore. The second enters and exits the VOICE_PARTY feature on
 * the room's featureStateManager and watches the panel's visibility.
 */
package live.voiceparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.camera.effects.voice.event.VoicePartyChangedEvent;
import app.live.core.show.context.fragment.LiveBaseFragment;
import live.base.feature.FeatureStateManager.Feature;
import mvps.presenter.PresenterManager;

@RunWith(RobolectricTestRunner.class)
public class VoicePartyPresenterTest {
    private ActivityController<LivePlayActivity> controller;
    private VoicePartyPresenter presenter;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
                + "\"live\":{\"liveStreamId\":\"7001\"}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // setup() runs the activity through create, start and resume; the single idle after it
        // lets the room's fragment and presenters finish attaching.
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        ShadowLooper.idleMainLooper();
        LiveBaseFragment room = (LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);
        // Keeps the last VoicePartyPresenter among the children. If there is none, presenter stays
        // null and both tests fail on their first use of it.
        for (PresenterManager child : room.presenter.getChildren()) {
            if (child instanceof VoicePartyPresenter) {
                presenter = (VoicePartyPresenter) child;
            }
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private static boolean pushOn() {
        // Reads the first stream's voicePartyPush from the store. If the key is absent, get
        // returns null and the call throws, failing the test.
        return DataStore.get().list("liveStreams").get(0).getAsJsonObject().get("voicePartyPush").getAsBoolean();
    }

    @Test
    public void joiningAndLeavingAVoicePartyTurnsTheStreamsPushOnAndOff() {
        // Posting a party id and then null drives the presenter's join and leave handling. Each
        // post is followed by an idle so work it queues on the main looper runs before the store
        // is read.
        EventBus.getDefault().post(new VoicePartyChangedEvent("vp1"));
        ShadowLooper.idleMainLooper();
        assertTrue(pushOn());
        assertEquals(VoicePartyState.ENABLE, presenter.state);
        EventBus.getDefault().post(new VoicePartyChangedEvent(null));
        ShadowLooper.idleMainLooper();
        assertFalse(pushOn());
    }

    @Test
    public void aVoicePartyHidesTheNatureLookWhichComesBackWhenItCloses() {
        // Called with no party on, so the panel is visible and the later GONE is shown to come
        // from the feature.
        presenter.showNatureLookIfAllowed();
        assertEquals(View.VISIBLE, presenter.panelView.getVisibility());
        // No idle follows enter, so the hide must happen within the enter call itself.
        presenter.liveRoomContext.featureStateManager.enter(Feature.VOICE_PARTY);
        assertEquals(View.GONE, presenter.panelView.getVisibility());
        assertFalse(presenter.userView.natureLookShown);
        // the nature look can't come while the party is on
        presenter.showNatureLookIfAllowed();
        assertEquals(View.GONE, presenter.panelView.getVisibility());

        // Exit alone brings the panel back, without calling showNatureLookIfAllowed again.
        presenter.liveRoomContext.featureStateManager.exit(Feature.VOICE_PARTY);
        assertEquals(View.VISIBLE, presenter.panelView.getVisibility());
    }
}
