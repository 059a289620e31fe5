/*
 * Launches an installed mini game through the play-station manager and calls two of its bridges as
 * a logged-in user. The app-token bridge answers with the login's token. The pay bridge leads
 * through the pay relay activity to the pay web page. Answers are collected in order into one
 * list, so the first is the token reply and the second the payment reply. The pay page is built
 * but never paid, so its result, fed back to the relay, gives code 412 and the order id.
 */
package app.sogame.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gateway.pay.activity.PayWebViewActivity;
import com.yxcorp.gifshow.gamecenter.sogame.pay.SoGameBasePayRelayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.game.subpackage.download.ZtPlayStationManager;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.download2.model.GameInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayStationBridgeTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    /**
     * Logs out, then removes the game by id from the manager before destroying it, so a later
     * launch of the same id starts fresh.
     */
    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        GameInstance game = GameInstanceManager.getInstance().findGame("2000000001");
        if (game != null) {
            GameInstanceManager.getInstance().remove(game.getKey());
            game.destroy(true);
        }
    }

    @Test
    public void aRunningGamesCallsReachTheAppsBridgesAndAPaymentStaysUnpaid() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "token-1001", "api-1001");
        GameInfo info = new GameInfo();
        info.gameId = "2000000001";
        info.gameName = "Star Jumper";
        info.engineType = 2;
        info.gameVersion = "1.2.0";
        // the game is installed: its folder holds its game.json
        File folder = new File(DownloadFileUtils.getGamePath(info));
        folder.mkdirs();
        Files.write(new File(folder, "game.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        GameLaunchInfo launch = new GameLaunchInfo();
        launch.gameId = info.gameId;
        ZtPlayStationManager.getInstance().launchGame(info, launch, null);
        // Idling after the launch lets the game instance register before getGameInstance looks it
        // up.
        ShadowLooper.idleMainLooper();
        GameInstance game = GameInstanceManager.getInstance().getGameInstance("2000000001");
        List<String> answers = new ArrayList<>();

        game.callBridge("GetAppToken", "{\"appId\":\"ks001\"}", answers::add);
        // The token in the answer is the second argument passed to login.
        assertEquals("{\"appToken\":\"token-1001\",\"code\":1,\"msg\":\"suc\"}", answers.get(0));

        // the game's order goes to the pay page through the pay relay, and comes back unpaid
        game.callBridge("GamePay.pay", "{\"data\":\"{\\\"url\\\":\\\"https://pay.example/order/77\\\",\\\"orderId\\\":\\\"77\\\"}\"}", answers::add);
        // The pay bridge records its outgoing intent on the game. The test takes the latest one
        // and points it at the relay activity itself, because it builds the relay by hand.
        Intent order = game.intents.get(game.intents.size() - 1);
        order.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SoGameBasePayRelayActivity.class));
        SoGameBasePayRelayActivity relay = Robolectric.buildActivity(SoGameBasePayRelayActivity.class, order).setup().get();
        // The relay starts the pay page for a result. That intent builds the page, and the page's
        // result code and data are passed back to the relay as if the page had finished.
        Intent payPage = shadowOf(relay).getNextStartedActivityForResult().intent;
        Activity pay = Robolectric.buildActivity(PayWebViewActivity.class, payPage).setup().get();
        shadowOf(relay).receiveResult(payPage, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Waits up to 1000 times 10 ms for the second answer before reading it.
        for (int i = 0; i < 1000 && answers.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals("{\"code\":412,\"msg\":\"not paid\",\"orderID\":\"77\"}", answers.get(1));
    }
}
