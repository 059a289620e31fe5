/*
 * Robolectric tests of TaskManager turning submitted task events into server totals. Each test
 * first posts an h5_taskSyncData H5Event so the manager loads its task settings. It then waits
 * until the task's event is allowed and no upload is running, submits events, and waits for
 * DataStore's taskTotals to hold the task's total. setUp provides one watch_video_duration task
 * with validDuration 10 and interval 0; the second test replaces that with a music station task.
 * waitFor pumps the main looper between sleeps because the uploads finish there.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.core.web.event.H5Event;
import app.singleton.SingletonRegistry;
import app.task.submit.TaskSubmitEvent;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("tasks", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"taskJob\":{\"interval\":0,\"tasks\":[{\"taskType\":\"watch_video_duration\","
                + "\"config\":{\"validDuration\":10}}]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Builds a watch_video_duration event keyed by photo id, whose value is the watched seconds
     * and whose isCount is false.
     */
    static TaskSubmitEvent watched(String photoId, long seconds) {
        return new TaskSubmitEvent() {
            public String getTaskType() {
                return "watch_video_duration";
            }

            public String getBizId() {
                return photoId;
            }

            public long getValue() {
                return seconds;
            }

            public boolean isCount() {
                return false;
            }
        };
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // the upload runs on the main looper, the events on the manager's own
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aWatchLongEnoughReachesTheServerOnceItsTaskSettingsAreIn() throws Exception {
        TaskManager manager = SingletonRegistry.get(TaskManager.class);
        H5Event sync = new H5Event();
        sync.mType = "h5_taskSyncData";
        EventBus.getDefault().post(sync);
        // Submitting before this point would race the settings load and the sync upload, so the
        // test waits for both.
        waitFor(() -> manager.isEventAllowed("watch_video_duration", "p1") && !manager.uploading);

        // Traced against validDuration 10: the 4-second watch is dropped, 25 is counted, and 30
        // repeats photo p1 so it is dropped, leaving a total of 25.
        manager.submitEvent(watched("p1", 4), true);
        manager.submitEvent(watched("p1", 25), true);
        manager.submitEvent(watched("p1", 30), true);
        // The lambda keeps polling this same object, so the test relies on the upload adding the
        // key to it in place.
        JsonObject totals = DataStore.get().getObject("taskTotals");
        waitFor(() -> totals.has("watch_video_duration"));
        // too short a watch doesn't count, and the same photo counts once
        assertEquals(25, totals.get("watch_video_duration").getAsLong());
    }

    @Test
    public void aMinuteInTheMusicStationReachesTheServerAsTheStationsTask() throws Exception {
        // Here validDuration and the reported total are in milliseconds: one minute of looper time
        // must give at least 60000.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        DataStore.get().put("taskJob", JsonParser.parseString("{\"interval\":0,\"tasks\":[{\"taskType\":"
                + "\"watch_music_station_duration\",\"config\":{\"validDuration\":30000}}]}").getAsJsonObject());
        TaskManager manager = SingletonRegistry.get(TaskManager.class);
        H5Event sync = new H5Event();
        sync.mType = "h5_taskSyncData";
        EventBus.getDefault().post(sync);
        waitFor(() -> manager.isEventAllowed("watch_music_station_duration", "x") && !manager.uploading);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        ActivityController<PhotoDetailActivity> station = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup();
        // Advances the main looper's clock by one minute while the station page is open.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // the station's sidebar reports the time spent as the page closes
        station.pause().stop().destroy();
        JsonObject totals = DataStore.get().getObject("taskTotals");
        waitFor(() -> totals != null && totals.has("watch_music_station_duration"));
        assertTrue(totals.get("watch_music_station_duration").getAsLong() >= 60000);
    }
}
