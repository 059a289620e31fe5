package com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.core.main.game.sogame.TaskExecutor;
import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.download2.StartupTasks;
import app.sogame.drawguess.result.DrawGameResultFragmentTest;
import app.sogame.event.binder.SoGameEventBinder;

@RunWith(RobolectricTestRunner.class)
public class DrawGuessActivityTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
        // the mini games' services, as a game's launch starts them (the room's events reach its page through them)
        StartupTasks.run();
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        KwaiSignalManager.instance.getClient().f = true;
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<DrawGuessActivity>> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // the room's pages go with their test: left open, they would still take the room's data of later tests
        for (org.robolectric.android.controller.ActivityController<DrawGuessActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        KwaiSignalManager.instance.getClient().f = false;
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The user's page in the room. */
    private DrawGuessActivity open(String userId) {
        return open(userId, "room-11");
    }

    private DrawGuessActivity open(String userId, String roomId) {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"" + userId + "\"}", User.class), "t", "t");
        opened.add(Robolectric.buildActivity(DrawGuessActivity.class, new Intent().putExtra("room_id", roomId)).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static void tapReady(DrawGuessActivity page) throws InterruptedException {
        TextView ready = page.findViewById(R.id.ready_button);
        String next = page.getString(R.string.cancel_ready).contentEquals(ready.getText())
                ? page.getString(R.string.go_ready) : page.getString(R.string.cancel_ready);
        ready.performClick();
        DrawGameResultFragmentTest.waitForText(ready, next);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for the room's packets sent so far to be answered (as the user they were sent for). */
    private static void sent() throws InterruptedException {
        answered();
        idle();
    }

    /** Waits for the answers only: what they post to the main thread is still to run. */
    private static void answered() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void aRoomStaysWhileAPlayerIsLeftAndOnceTheLastLeftItIsDissolved() throws Exception {
        DrawGuessActivity first = open("1002");
        tapReady(first);
        DrawGuessActivity second = open("1001");
        tapReady(second);
        second.onExit();
        sent();
        // the other player is still in the room: its data goes on
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\"}", User.class), "t", "t");
        tapReady(first);
        assertFalse(first.isFinishing());
        first.onExit();
        sent();
        // a late comer to the dissolved room is told and its page closes
        DrawGuessActivity late = open("1003");
        late.findViewById(R.id.ready_button).performClick();
        for (int i = 0; i < 100 && !late.isFinishing(); i++) {
            idle();
        }
        assertTrue(late.isFinishing());
    }

    @Test
    public void aLikeOnTheDrawingReachesTheDrawerAsFromThePlayerWhoTappedIt() throws Exception {
        // a room of its own (another test's room may be dissolved)
        DrawGuessActivity drawer = open("1001", "room-12");
        DrawGuessActivity guesser = open("1002", "room-12");
        // the round's answer: 1001 drew
        SoGameEventBinder.getInstance().sendData("Answer.0", DrawGuessActivity.GAME_ID, "room-12",
                "{\"uid\":\"1001\",\"word\":\"apple\"}".getBytes(StandardCharsets.UTF_8));
        idle();
        assertEquals(View.GONE, drawer.findViewById(R.id.answer_like_lav).getVisibility());

        guesser.findViewById(R.id.answer_like).performClick();
        // the room's relay reaches the drawer's page, its user signed in there
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\"}", User.class), "t", "t");
        answered();
        // one task at a time: the like shows till its animation ends, frames later
        View like = drawer.findViewById(R.id.answer_like_lav);
        for (int i = 0; i < 100 && like.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.shadowMainLooper().runOneTask();
        }

        assertEquals(View.VISIBLE, like.getVisibility());
    }
}
