/*
 * Robolectric test of the camera's prettify button. A guide bubble takes its text from the fake
 * server's "prettifyGuide" entry, and a tap on the guide opens the panel. The button is then
 * checked as selected while a filter is chosen. setUp points the fake server at data/camera.json,
 * resets its store, turns the guide on and clears the countdown tip flag; tearDown clears the
 * property and resets the store. The test's steps run in order: the guide is queued, earlier
 * bubbles expire, the guide is tapped and closed with back, then the panel is opened by its button
 * and the second filter is picked.
 */
package prettify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;
import com.yxcorp.gifshow.prettify.v4.magic.filter.PrettifyConfigView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.availability.PluginManager;
import app.main.core.camera.bubble.RecordBubbleType;

@RunWith(RobolectricTestRunner.class)
public class PrettifyControllerTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        PrettifyController.guideEnabled = true;
        // the count down's tip shows once per process (static preferences): an earlier camera test may have shown it
        app.helper.CommonHelper.preferences.edit().remove("IsCountDownTipShown").commit();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    @Test
    public void theButtonShowsTheServersGuideOpensThePanelAndLightsWhileAFilterRuns() throws Exception {
        JsonObject guide = new JsonObject();
        guide.addProperty("id", 7);
        guide.addProperty("message", "Try the filters");
        guide.addProperty("tabId", 4);
        guide.addProperty("exposureCnt", 3);
        // The guide goes into the store after reset and before the camera starts, so the page's
        // request is answered with it; only its message is checked later.
        api.server.DataStore.get().put("prettifyGuide", guide);
        FilterPlugin filters = PluginManager.get(FilterPlugin.class);
        FilterConfig film = new FilterConfig();
        film.mFilterId = 102;
        // An empty file is made at the path the plugin gives for filter 102, with parent folders
        // first, so that filter's resource exists on disk before the panel lists it.
        new File(filters.getFilterResourcePath(film)).getParentFile().mkdirs();
        new File(filters.getFilterResourcePath(film)).createNewFile();

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // the guide waits for the bubble showing (the countdown's) to go; the clock stands still
        // while the server answers, so that bubble is still up however long the answer takes
        for (int i = 0; i < 2000 && !page.bubbleManager.waiting.containsKey(RecordBubbleType.PRETTIFY_GUIDE); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the loop ran out before the guide was queued, get returns null and the test fails on
        // reading message.
        assertEquals("Try the filters", page.bubbleManager.waiting.get(RecordBubbleType.PRETTIFY_GUIDE).message);
        // the tips before it go in turn; the guide shows as its own layout, and a tap on it opens the panel
        for (int i = 0; i < 10 && (page.bubbleManager.showing == null || page.bubbleManager.showing.type != RecordBubbleType.PRETTIFY_GUIDE); i++) {
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        }
        // mContentView is the popup's own layout; its tv_content must carry the server's message,
        // not a built-in text.
        View bubble = page.bubbleManager.showingPopup.mContentView;
        assertEquals("Try the filters", ((TextView) bubble.findViewById(R.id.tv_content)).getText().toString());
        bubble.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.prettifyController.prettifyHelper.isPanelShowing());
        // Opening the panel from the guide must also take the guide down, leaving no bubble
        // showing.
        assertNull(page.bubbleManager.showing);
        // Back closes the panel the guide opened, so the button is then tested from a closed panel
        // and an unselected state.
        camera.onBackPressed();

        View button = camera.findViewById(R.id.filter_btn);
        assertFalse(button.isSelected());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.prettifyController.prettifyHelper.isPanelShowing());
        PrettifyConfigView configView = camera.findViewById(R.id.config_view);
        // The filter list fills asynchronously. Each of up to 1000 rounds sleeps 10 ms and moves
        // the clock on 10 ms, until the list holds at least two items.
        for (int i = 0; i < 1000 && configView.recyclerView.getChildCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // The second item is expected to be the filter named "Film". Choosing it must light the
        // button without any looper idling.
        configView.recyclerView.getChildAt(1).performClick();
        assertEquals("Film", page.filterController.currentFilter.mFilterName);
        assertTrue(button.isSelected());

        // Back with the panel open closes the panel and hides panel_layout, but it must not finish
        // the camera activity.
        camera.onBackPressed();
        assertFalse(page.prettifyController.prettifyHelper.isPanelShowing());
        assertEquals(View.GONE, camera.findViewById(R.id.panel_layout).getVisibility());
        assertFalse(camera.isFinishing());
    }
}
