/*
 * Tests the record camera's filters: swiping across the preview to change filter, skipping filters
 * whose resource file is missing, restoring the last filter on reopen, and the prettify panel's
 * list, intensity bar and clear button. setUp empties the filter plugin's cached configs and the
 * filter preferences, so each test loads configs from data/camera.json again and starts with no
 * remembered filter. haveResources places resource files for chosen filter ids, openCamera waits
 * until configs are loaded and the restore work has ended, and drag feeds a four-event touch
 * gesture to the preview. The assertions read the controller's current filter and the effect
 * controller's last lookup request, whose path ends in filter/ and the applied id.
 */
package app.camera.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.prettify.v4.magic.filter.PrettifyConfigView;

import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPluginImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.availability.PluginManager;
import app.prefs.provider.FilterPreferences;

@RunWith(RobolectricTestRunner.class)
public class FilterControllerTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        ((FilterPluginImpl) PluginManager.get(FilterPlugin.class)).configs.clear();
        // commit writes synchronously, so the preferences are empty before any camera opens.
        FilterPreferences.sharedPreferences.edit().clear().commit();
    }

    @After
    public void tearDown() {
        FilterPreferences.sharedPreferences.edit().clear().commit();
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    /**
     * Keeps waiting while the video configs are missing or the controller's disposable is still
     * live. It runs up to 1000 rounds of a 10 ms sleep and 10 ms of looper time, then idles once
     * more so the restored filter is applied.
     */
    static VideoRecordFragment openCamera(ActivityController<CameraActivity> controller) throws Exception {
        VideoRecordFragment page = controller.setup().get().recordFragment;
        FilterPlugin plugin = PluginManager.get(FilterPlugin.class);
        // with the configs there, the page reads its list on the computation pool and restores the last filter after
        for (int i = 0; i < 1000 && (!plugin.hasFilterConfigs(FilterPlugin.FilterType.VIDEO) || (page.filterController.disposable != null && !page.filterController.disposable.isDisposed())); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The device has the resources of the filters with these ids. */
    static void haveResources(int... ids) throws Exception {
        FilterPlugin plugin = PluginManager.get(FilterPlugin.class);
        for (int id : ids) {
            FilterConfig config = new FilterConfig();
            config.mFilterId = id;
            File file = new File(plugin.getFilterResourcePath(config));
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    /** A finger drags across the preview from x to x + dx. */
    static void drag(VideoRecordFragment page, float x, float dx) {
        drag(page, x, dx, 300);
    }

    /** The same, a step every step ms: a few ms make it a flick. */
    static void drag(VideoRecordFragment page, float x, float dx, long step) {
        View preview = page.cameraView.getCameraView();
        long down = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 300, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(down, down + step, MotionEvent.ACTION_MOVE, x + dx / 2, 300, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(down, down + 2 * step, MotionEvent.ACTION_MOVE, x + dx, 300, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(down, down + 3 * step, MotionEvent.ACTION_UP, x + dx, 300, 0));
    }

    @Test
    public void draggingAcrossThePreviewSlidesTheNextFilterInAndNamesIt() throws Exception {
        haveResources(101, 102, 103);
        VideoRecordFragment page = openCamera(Robolectric.buildActivity(CameraActivity.class));
        FilterController2 filters = page.filterController;
        // The drag offsets below are fractions of this width.
        float width = filters.getTouchHandler().getSlideWidth();

        // From 0.9 to 0.1 of the width, a leftward move of 0.8, past half, so the next filter
        // slides in and stays.
        drag(page, width * 0.9f, -width * 0.8f);
        assertEquals("Warm", filters.currentFilter.mFilterName);
        // The name view shows the filter's name over its group's name.
        assertEquals("Warm\nPortrait", filters.filterTextView.nameView.getText().toString());
        assertTrue(page.recordPlanner.effectController.lookupRequest.path.endsWith("filter/101"));

        drag(page, width * 0.9f, -width * 0.8f);
        assertEquals("Film", filters.currentFilter.mFilterName);
        // a short drag the other way brings the previous one in, but too short to keep it
        drag(page, width * 0.1f, width * 0.3f);
        // From 0.1 to 0.4 of the width stays short of half, so Film remains applied with lookup
        // path filter/102.
        assertEquals("Film", filters.currentFilter.mFilterName);
        assertTrue(page.recordPlanner.effectController.lookupRequest.path.endsWith("filter/102"));
    }

    @Test
    public void aFlickSwitchesToTheNextFilter() throws Exception {
        haveResources(101, 102, 103);
        VideoRecordFragment page = openCamera(Robolectric.buildActivity(CameraActivity.class));
        float width = page.filterController.getTouchHandler().getSlideWidth();
        // too short to start the slide
        drag(page, width * 0.9f, -20, 10);
        assertEquals("Warm", page.filterController.currentFilter.mFilterName);
        // past the slide's start, short of half the width
        drag(page, width * 0.9f, -width * 0.3f, 10);
        assertEquals("Film", page.filterController.currentFilter.mFilterName);
    }

    @Test
    public void filtersWithoutResourcesAreSkippedAndTheCameraComesBackToTheLastOne() throws Exception {
        // With only 103 on disk, filters 101 and 102 are skipped and the first swipe lands on
        // Mono.
        haveResources(103);
        VideoRecordFragment page = openCamera(Robolectric.buildActivity(CameraActivity.class));
        float width = page.filterController.getTouchHandler().getSlideWidth();
        drag(page, width * 0.9f, -width * 0.8f);
        assertEquals("Mono", page.filterController.currentFilter.mFilterName);
        // past the last filter comes none
        drag(page, width * 0.9f, -width * 0.8f);
        assertTrue(page.filterController.currentFilter.isEmptyFilter());
        // The empty filter leaves no lookup request in the effect controller.
        assertNull(page.recordPlanner.effectController.lookupRequest);
        drag(page, width * 0.1f, width * 0.8f);

        // the camera opened again applies the filter chosen last
        VideoRecordFragment again = openCamera(Robolectric.buildActivity(CameraActivity.class));
        assertEquals("Mono", again.filterController.currentFilter.mFilterName);
        assertTrue(again.recordPlanner.effectController.lookupRequest.path.endsWith("filter/103"));
    }

    @Test
    public void thePrettifyPanelListsTheFiltersAndAppliesTheOneTappedAtItsIntensity() throws Exception {
        haveResources(101, 102);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class);
        VideoRecordFragment page = openCamera(controller);
        CameraActivity camera = controller.get();
        camera.findViewById(R.id.filter_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The panel's list fills asynchronously, so this polls until its adapter has items.
        for (int i = 0; i < 1000 && ((PrettifyConfigView) camera.findViewById(R.id.config_view)).recyclerView.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        PrettifyConfigView configView = camera.findViewById(R.id.config_view);
        assertEquals(3, configView.recyclerView.getChildCount());
        assertEquals("Film", ((TextView) configView.recyclerView.getChildAt(1)).getText().toString());
        // Mono's resource is not on the device
        assertEquals(0.5f, configView.recyclerView.getChildAt(2).getAlpha(), 0f);

        // Tapping Film applies it at full intensity, so the seek bar shows 100.
        configView.recyclerView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Film", page.filterController.currentFilter.mFilterName);
        assertTrue(page.recordPlanner.effectController.lookupRequest.path.endsWith("filter/102"));
        assertEquals(View.VISIBLE, configView.seekBar.getVisibility());
        assertEquals(100, configView.seekBar.getProgress());
        // the group tabs read their groups' names, Film's chosen
        androidx.recyclerview.widget.RecyclerView groups = camera.findViewById(R.id.filter_recycler_view);
        assertEquals("Portrait", ((TextView) groups.getChildAt(0)).getText().toString());
        assertEquals("Scene", ((TextView) groups.getChildAt(1)).getText().toString());
        // Warm was named with Portrait and Film sits under Scene, so the selected tab is position
        // 1.
        assertEquals(1, ((app.filter.prettify.FilterGroupAdapter) groups.getAdapter()).selectedPosition);

        // the user sets the intensity: the filter is applied again at it
        configView.seekBar.setProgress(40);
        // setProgress alone is not treated as the user's change; the listener is called with
        // fromUser true, and 40 of 100 yields intensity 0.4.
        shadowOf(configView.seekBar).getOnSeekBarChangeListener().onProgressChanged(configView.seekBar, 40, true);
        assertEquals(0.4f, page.recordPlanner.effectController.lookupRequest.intensity, 0.001f);

        // the mode tabs hide while the panel shows
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.record_mode_tabs).getVisibility());
        camera.findViewById(R.id.filter_btn).performClick();
        // The panel goes at once on the second tap, while the mode tabs come back only after
        // another 500 ms.
        assertEquals(View.GONE, camera.findViewById(R.id.panel_layout).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.record_mode_tabs).getVisibility());
    }

    @Test
    public void theClearButtonOfThePrettifyPanelTakesTheFilterOffTheCamera() throws Exception {
        haveResources(102);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class);
        VideoRecordFragment page = openCamera(controller);
        CameraActivity camera = controller.get();
        start.Finger.tap(camera.findViewById(R.id.filter_btn));
        PrettifyConfigView configView = camera.findViewById(R.id.config_view);
        for (int i = 0; i < 1000 && configView.recyclerView.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Child 1 is Film, whose resource (102) is the only one on disk.
        start.Finger.tap(configView.recyclerView.getChildAt(1));
        assertEquals("Film", page.filterController.currentFilter.mFilterName);
        assertTrue(camera.findViewById(R.id.filter_btn).isSelected());

        // The clear button leaves the empty filter, no lookup request, a hidden seek bar and an
        // unselected filter button.
        start.Finger.tap(camera.findViewById(R.id.filter_reload_btn));
        assertTrue(page.filterController.currentFilter.isEmptyFilter());
        assertNull(page.recordPlanner.effectController.lookupRequest);
        assertEquals(View.INVISIBLE, configView.seekBar.getVisibility());
        assertFalse(camera.findViewById(R.id.filter_btn).isSelected());
    }
}
