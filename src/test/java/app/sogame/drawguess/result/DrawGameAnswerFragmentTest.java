/*
 * Drives the draw-and-guess room page under Robolectric. A user is logged in and the page is
 * opened for one room id. A round's answer is then pushed through the game event binder as UTF-8
 * JSON bytes, as if the game server had relayed it. Once the main looper has run the delivery, the
 * test checks that the page shows the answer's word and that tapping like shows the like animation
 * view. Each test first restores EventBus's main-thread delivery, and teardown closes the page and
 * logs out so that neither carries into later tests.
 */
package app.sogame.drawguess.result;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.DrawGuessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.event.binder.SoGameEventBinder;

@RunWith(RobolectricTestRunner.class)
public class DrawGameAnswerFragmentTest {
    @Before
    public void setUp() throws Exception {
        // Without this, a main-thread EventBus delivery left queued by an earlier test can hold
        // back every later one, and the room's data would never reach the page.
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    private org.robolectric.android.controller.ActivityController<DrawGuessActivity> controller;

    @After
    public void tearDown() {
        // the room's page goes with its test: left open, it would still take the room's data of later tests
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
    }

    @Test
    public void theRoundsAnswerFromTheRoomShowsItsWordAndALikeOnIt() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        controller = Robolectric.buildActivity(DrawGuessActivity.class, new Intent().putExtra("room_id", "room-7")).setup();
        DrawGuessActivity activity = controller.get();

        // the game server's answer of the round reaches the room
        SoGameEventBinder.getInstance().sendData("Answer.0", DrawGuessActivity.GAME_ID, "room-7",
                "{\"uid\":\"1002\",\"word\":\"apple\"}".getBytes(StandardCharsets.UTF_8));
        // The binder's delivery reaches the page through the main looper, so the assertions below
        // see it only after the looper has run.
        ShadowLooper.idleMainLooper();

        assertEquals("The word: apple", ((TextView) activity.findViewById(R.id.answer_word)).getText().toString());
        activity.findViewById(R.id.answer_like).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answer_like_lav).getVisibility());
    }
}
