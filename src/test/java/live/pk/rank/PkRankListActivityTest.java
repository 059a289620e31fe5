/*
 * Test of the PK rank list activity. The fixture holds a single ranked anchor. The activity is
 * started with liveStreamId and authorId extras, and the test reads the anchor card of the
 * fragment in page_container: name, rank "1", score "2400" and three tabs. Tapping the card's
 * action button must start LivePlayActivity. Every controller built goes through track, so
 * tearDown can destroy each one and then clear the property and DataStore.
 */
package live.pk.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class PkRankListActivityTest {
    private static final String DATA = "{\"pkRanks\":{\"1\":[{\"anchor\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"score\":2400,\"pkCount\":31,\"comboWinCount\":4}]}}";

    /**
     * Every controller built through track, in order; tearDown pauses, stops and destroys each.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Returns the controller it was given, so a build can be wrapped and chained without a
     * separate variable.
     */
    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theAnchorsCardShowsTheirRankAndAViewerCanGoToTheirRoom() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // The extras name stream 7001 and anchor 1003; the fixture's single entry is for that
        // anchor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkRankListActivity.class)
                .putExtra("liveStreamId", "7001").putExtra("authorId", "1003");
        PkRankListActivity activity = track(Robolectric.buildActivity(PkRankListActivity.class, intent).setup()).get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        PkRankListFragment page = (PkRankListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.smile.gifmaker.R.id.page_container);
        assertEquals(View.VISIBLE, page.contentView.getVisibility());
        assertEquals("Juno", page.anchorInfoView.nameView.getText().toString());
        assertEquals("1", page.anchorInfoView.rankItemView.valueView.getText().toString());
        assertEquals("2400", page.anchorInfoView.scoreItemView.valueView.getText().toString());
        assertEquals(3, page.tabAdapter.getCount());
        // performClick returns true only when a click listener is attached, so this also proves
        // the button is wired.
        assertTrue(page.anchorInfoView.actionButton.performClick());
        // The shadow records activities started from this one; the next one must be the live room.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.kuaishou.live.core.basic.activity.LivePlayActivity.class.getName(), next.getComponent().getClassName());
    }
}
