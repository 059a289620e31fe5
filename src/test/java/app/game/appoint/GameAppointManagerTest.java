/*
 * Checks that requesting the startup config fetches the game release calendar and records the
 * user's appointed games. The data has two games: g1 is appointed, and g3 has a later release
 * status and a release time. The test expects the calendar to hold only g3 and the appointed list
 * to hold only g1. The data source, login and config request must happen in that order before
 * polling begins.
 */
package app.game.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import api.server.DataStore;
import app.base.game.core.business.calendar.cache.CalendarCache;

@RunWith(RobolectricTestRunner.class)
public class GameAppointManagerTest {
    /**
     * Of the two games, only g1 has `appointed` true, and only g3 has `releaseStatus` 2 with a
     * `releaseTime`; these are the two facts the assertions split on.
     */
    private static final String DATA = "{\"currentUser\": {\"user_id\": \"1001\"}, \"games\": [{\"gameId\": \"g1\", \"gameName\":"
            + " \"Tile Garden\", \"appointed\": true, \"releaseStatus\": 1}, {\"gameId\": \"g3\", \"gameName\": \"Star Racer\","
            + " \"releaseStatus\": 2, \"releaseTime\": 1900000000000}], \"startupConfig\": {\"gameStartupConfig\": {}}}";

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theAppsStartFetchesTheReleaseCalendarAndKeepsTheUsersAppointments() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // The logged-in user is parsed with Gson from the same id as `currentUser` in the data, so
        // both sides refer to user 1001.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\": \"1001\"}", User.class), "t", "t");
        // The cache is emptied before the request, so a non-empty cache afterwards can only come
        // from this fetch.
        CalendarCache.getInstance().items.clear();
        StartUpConfig.request();
        // Polls at most 500 times, idling the looper and sleeping 20 ms, about ten seconds. It
        // stops once the calendar has items and the appointed list is non-null.
        for (int i = 0; i < 500 && (CalendarCache.getInstance().items.isEmpty()
                || GameAppointManager.getInstance().getAppointedGameIds() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, CalendarCache.getInstance().items.size());
        assertEquals("g3", CalendarCache.getInstance().items.get(0).gameId);
        assertEquals(Collections.singletonList("g1"), GameAppointManager.getInstance().getAppointedGameIds());
    }
}
