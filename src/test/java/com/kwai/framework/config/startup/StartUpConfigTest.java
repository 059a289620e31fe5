/*
 * Runs StartUpConfig.request against a temporary data file served through DataStore and watches
 * its state events on the default EventBus. It expects REQUESTING first, then SUCCESS, and that
 * the file's two values can be read back from SwitchConfig and RemoteConfig.
 */
package com.kwai.framework.config.startup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.config.SwitchConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartUpConfigTest {
    private final List<Integer> states = new ArrayList<>();

    /**
     * Written once for the class; start.data points DataStore at the file, and reset makes the
     * store read it again.
     */
    @BeforeClass
    public static void dataFile() throws Exception {
        File data = File.createTempFile("start", ".json");
        // The temporary file is removed when the JVM exits.
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"startupConfig\":{\"enableHotChannel\":true,\"maxPhotoCount\":30}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @AfterClass
    public static void noDataFile() {
        // Clearing the property and resetting the store keeps later test classes from seeing this
        // data.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Subscribe
    public void onState(StartUpConfig.StartupRequestStateEvent event) {
        states.add(event.mState);
    }

    @Test
    public void theStartKeepsTheServersSwitchesAndTellsTheRequestsEnd() throws Exception {
        EventBus.getDefault().register(this);
        StartUpConfig.request();
        // Polls up to 500 times with 20 ms sleeps, about 10 s in all, running main-looper tasks
        // that are due each time, so that results posted back to the main thread can report
        // SUCCESS.
        for (int i = 0; i < 500 && !states.contains(StartUpConfig.STATE_SUCCESS); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
        }
        EventBus.getDefault().unregister(this);
        // The first recorded state must be REQUESTING, whatever follows it.
        assertEquals(StartUpConfig.STATE_REQUESTING, (int) states.get(0));
        assertTrue(states.contains(StartUpConfig.STATE_SUCCESS));
        // These values come from the temporary file: enableHotChannel true and maxPhotoCount 30.
        assertTrue(SwitchConfig.getBoolean("enableHotChannel"));
        assertEquals(30, RemoteConfig.getInt("maxPhotoCount"));
    }
}
