/*
 * Checks the method handler behind the game center's Flutter page. Each test starts the page
 * through the game center plugin and builds the activity from the captured intent. It then
 * delivers method calls on the page's channel. An `Answers` recorder keeps every reply in order,
 * so one list comparison covers all calls. The tests also check the web page the calls open and
 * destroy the activity themselves.
 */
package app.gamecenter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.yxcorp.gifshow.gamecenter.GameFlutterActivity;
import com.yxcorp.gifshow.gamecenter.GameWebViewActivity;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.availability.PluginManager;
import app.gameapi.GameCenterUrls;

@RunWith(RobolectricTestRunner.class)
public class GameCenterMethodHandlerTest {
    /** The answers the page gets. */
    static class Answers implements MethodChannel.Result {
        final List<Object> results = new ArrayList<>();

        @Override
        public void success(Object result) {
            results.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            results.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            results.add("not implemented");
        }
    }

    @Test
    public void theGameCentersFlutterPageIsAnsweredByTheHandlerAndOpensAGamesPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The route "gamecenter.home" goes in with null extras. The started intent is then read
        // back from the host's shadow and used to build `GameFlutterActivity`.
        PluginManager.get(GameCenterPlugin.class).startFlutterActivity(home, "gamecenter.home", null);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        ActivityController<GameFlutterActivity> controller = Robolectric.buildActivity(GameFlutterActivity.class, started).setup();
        GameFlutterActivity page = controller.get();
        Answers answers = new Answers();
        page.channel.deliver(new MethodCall("baseUrl", null), answers);
        // The package name is one that is not installed under Robolectric, so the expected answer
        // is false.
        page.channel.deliver(new MethodCall("hasInstalledApp", "com.example.none"), answers);
        // The argument is a list of a route and a parameter map, wrapped in an `ArrayList`. The
        // detail route with gameId g1 must answer true and start the game web view.
        page.channel.deliver(new MethodCall("openNewPage", new ArrayList<>(Arrays.asList("gamecenter.game.detail", Collections.singletonMap("gameId", "g1")))), answers);
        assertEquals(Arrays.asList(GameCenterUrls.getBaseUrl(), false, true), answers.results);
        Intent web = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is matched by prefix only: the H5 base, the detail path and the game id. Any
        // parameters the handler appends after that are allowed.
        assertTrue(web.getStringExtra("KEY_URL").startsWith(GameCenterUrls.getH5BaseUrl() + "/gamecenter/detail?gameId=g1"));
        // The activity was built locally with no `tearDown`, so it is wound down here.
        controller.pause().stop().destroy();
    }

    @Test
    public void theWebLinkAndTheAppointmentAreAnswered() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.get(GameCenterPlugin.class).startFlutterActivity(home, "gamecenter.home", null);
        ActivityController<GameFlutterActivity> controller = Robolectric.buildActivity(GameFlutterActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        Answers answers = new Answers();
        // `openWebView` takes the URL string itself as its argument, while `appointGameSuccess`
        // takes a list of game id and a second string; both must answer true.
        controller.get().channel.deliver(new MethodCall("openWebView", GameCenterUrls.getH5BaseUrl() + "/gamecenter/detail?gameId=g1"), answers);
        controller.get().channel.deliver(new MethodCall("appointGameSuccess", new ArrayList<>(Arrays.asList("g1", "3"))), answers);
        assertEquals(Arrays.asList(true, true), answers.results);
        controller.pause().stop().destroy();
    }
}
