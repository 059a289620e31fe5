/*
 * Opens the slide page on the example data file and confirms that the player's debug overlay
 * starts hidden. It then empties the overlay's text and posts a DebugInfoChangedEvent on the
 * default EventBus, to show the overlay is filled again in response. The start.data property
 * together with DataStore.reset() picks the data file; tearDown destroys the page and clears both,
 * so later tests load their own data.
 */
package app.detail.photo.player.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.kwai.framework.player.debugtools.debuginfo.HostKwaiPlayerDebugInfoView;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import api.server.DataStore;
import app.detail.touch.DebugInfoChangedEvent;

/** The slide page (kwai://musicstation?photoIds=5001) fills its player's debug overlay, hidden until shown. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDebugInfoPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theSelectedPageFillsTheDebugOverlay() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        // Runs half a second of main-looper time so the work the setup posted has run before the
        // overlay is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        HostKwaiPlayerDebugInfoView overlay = page.get().findViewById(R.id.player_debug_tools_view);
        assertEquals(View.GONE, overlay.getVisibility());
        // Emptying the text first means the expected marker can only come from the refresh the
        // event triggers, not from the first fill during setup.
        overlay.setText("");
        EventBus.getDefault().post(new DebugInfoChangedEvent());
        // Runs the work the event queued on the main looper. The assertion's failure message is
        // the overlay's whole text, so a mismatch shows what was actually written.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.getText().toString(), overlay.getText().toString().contains("[免流:否]"));
    }
}
