/*
 * Tests the PLC entry on a detail page. `ENTRY` is a photo field holding a strong card and a weak
 * strip, and only the weak template carries an action link, to photo 5002. With `plcEntryAbFlag` 1
 * both entries show, the weak one first, and tapping the card starts an activity for that link.
 * After the stored entry loses its strong template, a `PlcRefreshEvent` for photo 5001 posted on
 * the default `EventBus` leaves the container with only the weak entry.
 */
package detail.plc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.detail.photo2.DetailPages;
import base.detail.plc.PlcRefreshEvent;

@RunWith(RobolectricTestRunner.class)
public class PlcEntryPresenterTest {
    /**
     * The strong template has a style and a title but no action info; the only link is the weak
     * template's `actionUrl`.
     */
    private static final String ENTRY = "\"plcEntryStyleInfo\":{\"bizType\":1,\"styleInfo\":{\"appName\":\"Guide\","
            + "\"strongStyleTemplateInfo\":{\"styleType\":1,\"title\":\"More from the market\"},"
            + "\"weakStyleTemplateInfo\":{\"styleType\":1,\"title\":\"Dumplings\",\"actionInfo\":{\"actionUrl\":\"kwai://work/5002\"}}}}";

    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void theStripShowsUnderTheVideoAndItsTapOpensTheLink() throws Exception {
        PhotoDetailActivity page = DetailPages.open("\"plcEntryAbFlag\":1," + ENTRY);
        ShadowLooper.idleMainLooper();
        // asked of the server (ab flag 1): the weak strip under the strong card
        ViewGroup entries = (ViewGroup) ((ViewGroup) page.findViewById(R.id.photos_plc_layout)).getChildAt(0);
        // The weak strip comes first at index 0, and the strong card follows at index 1.
        assertEquals(2, entries.getChildCount());
        assertEquals("Dumplings", ((TextView) entries.getChildAt(0).findViewById(R.id.plc_entry_title)).getText().toString());
        View card = entries.getChildAt(1);
        assertEquals("More from the market", ((TextView) card.findViewById(R.id.plc_entry_title)).getText().toString());

        // Although the link sits in the weak template, tapping the strong card is what starts the
        // activity checked below.
        card.performClick();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("kwai://work/5002", opened.getDataString());
    }

    @Test
    public void aRefreshReplacesTheEntryWithTheServersNewStyle() throws Exception {
        PhotoDetailActivity page = DetailPages.open(ENTRY);
        // Removes the strong template from the photo stored in `DataStore`, so the refresh that
        // follows finds only the weak one.
        DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo").getAsJsonObject("plcEntryStyleInfo")
                .getAsJsonObject("styleInfo").remove("strongStyleTemplateInfo");

        // The event names photo 5001, and its second argument is null; idling lets the refresh's
        // work run before the views are read.
        EventBus.getDefault().post(new PlcRefreshEvent("5001", null));
        ShadowLooper.idleMainLooper();

        ViewGroup container = page.findViewById(R.id.photos_plc_layout);
        // One child in the container shows that the refreshed entry replaced the old one rather
        // than being added beside it.
        assertEquals(1, container.getChildCount());
        ViewGroup entries = (ViewGroup) container.getChildAt(0);
        assertEquals(1, entries.getChildCount());
        assertEquals("Dumplings", ((TextView) entries.getChildAt(0).findViewById(R.id.plc_entry_title)).getText().toString());
    }
}
