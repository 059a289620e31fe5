/*
 * Checks that the pause controller pauses a game video once, however many sources ask, and resumes
 * it only after each of those sources has resumed. It also checks that events about another video
 * do nothing. The player is a dynamic proxy whose getState, pause and start calls read or change
 * the shared state field and log to calls. Each test builds a holder with this player and sets the
 * controller's current game before sending events.
 */
package j.a.a.v3.g0.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.gamecenter.event.GameCenterPlayChangeEvent;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.gamecenter.model.PhotoModel;

import static org.junit.Assert.assertEquals;

public class PlayerPauseControllerTest {
    final List<String> calls = new ArrayList<>();
    /**
     * The proxy reports state 3 at first; pause sets it to 4 and start sets it back to 3.
     */
    int state = 3;

    KwaiMediaPlayer player() {
        return (KwaiMediaPlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KwaiMediaPlayer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getState":
                            return state;
                        case "pause":
                            state = 4;
                            calls.add("pause");
                            return null;
                        case "start":
                            state = 3;
                            calls.add("start");
                            return null;
                        default:
                            // Other methods answer null; for a method with a primitive return type
                            // the proxy call would throw NullPointerException.
                            return null;
                    }
                });
    }

    @Test
    public void playbackResumesOnlyOnceEverySourceThatPausedItResumes() {
        PlayerHolder<KwaiMediaPlayer> holder = new PlayerHolder<>();
        holder.player = player();
        PlayerPauseController controller = new PlayerPauseController(holder);
        PhotoModel photo = new PhotoModel();
        controller.currentGame = photo;

        // Both events carry the same photo object as currentGame, and sources 5 and 2 each ask for
        // a pause.
        controller.onEventMainThread(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.PAUSE, 5));
        controller.onEventMainThread(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.PAUSE, 2));
        controller.onEventMainThread(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.RESUME, 5));
        // Source 2 still holds its pause after source 5 resumes, so only the single pause call is
        // logged.
        assertEquals(1, calls.size());
        controller.onEventMainThread(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.RESUME, 2));
        // The start comes only when the last pausing source resumes, giving exactly one pause and
        // one start.
        assertEquals("[pause, start]", calls.toString());
    }

    @Test
    public void eventsForAnotherVideoAreIgnored() {
        PlayerHolder<KwaiMediaPlayer> holder = new PlayerHolder<>();
        holder.player = player();
        PlayerPauseController controller = new PlayerPauseController(holder);
        controller.currentGame = new PhotoModel();

        // A new PhotoModel is a different object from currentGame, so no pause is logged.
        controller.onEventMainThread(new GameCenterPlayChangeEvent(new PhotoModel(), GameCenterPlayChangeEvent.State.PAUSE, 5));
        assertEquals(0, calls.size());
    }
}
