/*
 * Checks that a room's red packet reaches listeners on MessageDispatcher once a LiveLongConnection
 * carrying that dispatcher connects. The room holds one red pack, rp1, of 10 coins in 3 shares.
 * Two listeners are keyed by numeric payload type, each with the class to parse into, and a third
 * takes signals. After the connection idles, each listener has received the packet, and a signal
 * names its sender. The test then grabs through LiveRoomServer directly and checks the share
 * returned and the second signal that follows.
 */
package livemessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.kuaishou.livestream.message.nano.LiveRedPackMessage;
import com.kuaishou.livestream.message.nano.SCActionSignal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.live.core.connection.LiveLongConnection;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {
    private static final String DATA = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\"},\"live\":{\"liveStreamId\":\"7001\"},"
            + "\"room\":{\"redPacks\":[{\"id\":\"rp1\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":10,\"count\":3}]}}]}";

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    @Test
    public void aRoomsRedPacketsReachTheListenersOfTheirPayloadTypesAndSignals() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();

        MessageDispatcher dispatcher = new MessageDispatcher();
        List<LiveRedPackMessage.SCAudienceRedPackShow> shows = new ArrayList<>();
        List<LiveRedPackMessage.SCAudienceRedPackToken> tokens = new ArrayList<>();
        List<SCActionSignal> signals = new ArrayList<>();
        // Each listener is registered with a type number and the payload class its message is
        // parsed into; the list's add method collects what arrives.
        dispatcher.registerListener(680, LiveRedPackMessage.SCAudienceRedPackShow.class, shows::add);
        dispatcher.registerListener(681, LiveRedPackMessage.SCAudienceRedPackToken.class, tokens::add);
        // Listeners are registered and the dispatcher attached before connect, so what the
        // connection delivers when idled reaches all of them.
        dispatcher.addSignalListener(signals::add);
        LiveLongConnection connection = new LiveLongConnection();
        connection.addListener(dispatcher);
        connection.connect("7001");
        ShadowLooper.idleMainLooper();

        assertEquals(1, shows.size());
        assertEquals("rp1", shows.get(0).redPack[0].redPackId);
        assertEquals("rp1", tokens.get(0).token[0].redPackId);
        assertEquals("Juno", signals.get(0).redPackSendInfo[0].sendUserInfo.userName);

        // three shares of 10 coins: 3, 3, then the rest; a viewer grabs once
        JsonObject viewer = new JsonObject();
        viewer.addProperty("user_id", "1001");
        // The first grab by user 1001 returns a 3-coin share. A second grab by the same user_id
        // returns 0.
        assertEquals(3, LiveRoomServer.get().grab("7001", "rp1", viewer));
        assertEquals(0, LiveRoomServer.get().grab("7001", "rp1", viewer));
        // Idling delivers the grab's signal. It sits at index 1 because index 0 holds the signal
        // that came with the room's red pack.
        ShadowLooper.idleMainLooper();
        assertNotNull(signals.get(1).redPackGrabInfo);
        assertEquals("1001", signals.get(1).redPackGrabInfo[0].grabUserInfo.userId);
    }
}
