/*
 * Tests of the countdown of a PK rank game shown in an audience's live room. openRoom writes a
 * fixture whose stream has one pkScores entry, pk1, of the given duration. It also stores
 * PkRankSettings with a 3000 ms vote-end wait in RemoteConfig, launches the room and returns its
 * game TextView. One test moves the room's server time offset and then publishes an end message
 * for pk1. The other leaves the end unsent so the wait runs out.
 */
package live.pk.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class AudiencePkRankPresenterTest {
    /**
     * Null until openRoom runs, hence the null check in tearDown.
     */
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private TextView openRoom(long durationMs) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
                + "\"live\":{\"liveStreamId\":\"7001\"},\"room\":{\"pkScores\":[{\"pkId\":\"pk1\",\"durationMs\":"
                + durationMs + "}]}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // the settings a previous start kept
        RemoteConfig.put("PkRankSettings", "{\"mLivePkRankConfig\":{\"mVoteEndWaitTimeoutMillis\":3000}}");
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        return controller.get().findViewById(R.id.live_pk_rank_game_view);
    }

    @Test
    public void theRoomsPkGameShowsItsTimeLeftUntilItsEndComes() throws Exception {
        TextView game = openRoom(300000);
        // 300000 ms is 5:00. The pattern allows 4:5x too, since real time passes between writing
        // the fixture and reading the text.
        assertTrue(game.getText().toString(), game.getText().toString().matches("PK (4:5\\d|5:00) left"));
        // a minute on, the clock shows a minute less
        ((app.live.core.show.context.fragment.LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container)).basicContext.serverTimeOffset += 60000;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(game.getText().toString(), game.getText().toString().matches("PK (3:5\\d|4:00) left"));
        LiveRoomServer.get().publish("7001", "pkRankGameScore", JsonParser.parseString(
                "{\"payloadType\":389,\"payload\":{\"pkId\":\"pk1\",\"isEnd\":true,\"endReason\":1}}").getAsJsonObject());
        ShadowLooper.idleMainLooper();
        assertEquals("PK ended", game.getText().toString());
    }

    @Test
    public void aGameWhoseEndNeverComesEndsOnceTheVoteEndWaitRunsOut() throws Exception {
        TextView game = openRoom(10000);
        // the end is waited for until 3 s past the deadline
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(game.getText().toString(), game.getText().toString().endsWith(" left"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("PK ended", game.getText().toString());
    }
}
