package app.detail.slide.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.prefs2.AppPreferences;
import start.Finger;

import com.google.gson.JsonParser;

/** The music station's link on the example data: its pages' sidebar entrance. */
@RunWith(RobolectricTestRunner.class)
public class MusicStationSidebarPresenterTest {
    /**
     * Set by openStation(); tearDown reads it, so each test must open the station.
     */
    private ActivityController<PhotoDetailActivity> page;

    /**
     * Polls at most 1000 rounds of 10 ms for the entrance icon and returns null if it never
     * appears.
     */
    private View openStation() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup();
        View entrance = null;
        for (int i = 0; i < 1000 && entrance == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            entrance = page.get().findViewById(R.id.music_station_entrance_icon);
        }
        return entrance;
    }

    @After
    public void tearDown() {
        AppPreferences.prefs.edit().remove("musicStationEnableKwaiVoiceActivity").commit();
        // The duration test destroys the page itself, and this check keeps tearDown from
        // destroying it a second time.
        if (!page.get().isDestroyed()) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theEntranceOpensTheSidebarOverThePageAndABackPressOrATapOnTheMaskClosesItFirst() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        View entrance = openStation();
        // The sidebar is the entrance's grandparent view.
        View sidebar = (View) entrance.getParent().getParent();
        assertEquals(View.VISIBLE, sidebar.getVisibility());
        View mask = sidebar.findViewById(R.id.music_station_sidebar_mask);
        // While the sidebar is closed, the mask is not clickable.
        assertFalse(mask.isClickable());

        Finger.tap(entrance);
        // Once the sidebar is open, the mask is fully opaque and takes taps.
        assertEquals(1.0f, mask.getAlpha(), 0.001f);
        assertTrue(mask.isClickable());
        back();
        // The first Back closes the sidebar instead of finishing the page, and the mask fades back
        // to 0.25.
        assertFalse(page.get().isFinishing());
        assertEquals("the mask fades back", 0.25f, mask.getAlpha(), 0.001f);
        assertFalse(mask.isClickable());

        Finger.tap(entrance);
        // A tap on the mask also closes the sidebar, so the Back after it finishes the page.
        Finger.tap(mask);
        assertEquals(0.25f, mask.getAlpha(), 0.001f);
        back();
        assertTrue(page.get().isFinishing());
    }

    /** The system Back key, down and up. */
    private void back() {
        Finger.back(page.get());
    }

    @Test
    public void theStationsSettingsFromTheServerAreKept() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // The config is put before the page opens, so it is already in place while the station
        // loads.
        DataStore.get().put("musicStationConfig", JsonParser.parseString("{\"mEnableKwaiVoiceActivity\":true}").getAsJsonObject());
        openStation();
        // Saving the setting may lag the open, so the test polls until the flag turns true.
        for (int i = 0; i < 1000 && !AppPreferences.prefs.getBoolean("musicStationEnableKwaiVoiceActivity", false); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(AppPreferences.prefs.getBoolean("musicStationEnableKwaiVoiceActivity", false));
    }

    @Test
    public void theStationsTimeGoesToTheTaskManagerOnceWhateverItsSongs() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // Gives the second photo its own song, so the two pages play different music; the report
        // must still come only once.
        DataStore.get().list("photos").get(1).getAsJsonObject().getAsJsonObject("photo")
                .add("music", JsonParser.parseString("{\"id\":\"m2\",\"name\":\"Second Song\"}"));
        openStation();
        assertEquals(2, page.get().getSlidePlayViewPager().getAdapter().getCount());
        // Clearing the log first leaves only this run's events to count.
        ShadowLog.clear();
        // Advances the looper by 45 seconds of its clock; destroying the page afterwards is
        // expected to send the report.
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        page.pause().stop().destroy();
        List<Long> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("task_data")) {
            if (item.msg.startsWith("submitEvent watch_music_station_duration ")) {
                // The last space-separated word is the duration; for example, "submitEvent
                // watch_music_station_duration 45000" gives 45000, which meets the 45000 floor.
                reports.add(Long.parseLong(item.msg.substring(item.msg.lastIndexOf(' ') + 1)));
            }
        }
        assertEquals(reports.toString(), 1, reports.size());
        assertTrue(reports.toString(), reports.get(0) >= 45000);
    }
}
