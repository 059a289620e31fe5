/*
 * Tests the PLC entry strip on the music station slide page. A helper writes a data file for one
 * photo whose PLC style info holds a weak-style template with a title and an action link. It opens
 * the slide page and returns the container the strip is added to. One test checks the strip's
 * title and that tapping it starts an activity for the action link. The other adds a flag to the
 * style info and checks that no strip is bound.
 */
package app.detail.plcentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

/** A slide page (the music station's) asks for its photo's PLC entry once it is the selected page. */
@RunWith(RobolectricTestRunner.class)
public class PlcEntryPresenterTest {
    private ActivityController<PhotoDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** Opens the music station's slide page on photo 5001, whose PLC entry the server answers with these style fields. */
    private ViewGroup openSlidePage(String styleFields) throws Exception {
        // styleFields is spliced in just before the styleInfo key, so a non-empty value must end
        // with a comma; an empty string leaves only bizType and styleInfo.
        File data = File.createTempFile("plc", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},"
                + "\"photo\":{\"photo_id\":\"5001\",\"music\":{\"id\":\"m1\",\"name\":\"Morning Air\"},\"plcEntryAbFlag\":1,"
                + "\"plcEntryStyleInfo\":{\"bizType\":1," + styleFields + "\"styleInfo\":{\"weakStyleTemplateInfo\":{\"styleType\":2,"
                + "\"title\":\"Dumplings\",\"actionInfo\":{\"actionUrl\":\"kwai://work/5002\"}}}}},"
                + "\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"localhost\",\"url\":\"http://localhost/v.mp4\"}]}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        // Runs the queued main-thread work so the entry is bound before the container is returned.
        ShadowLooper.idleMainLooper();
        return controller.get().findViewById(R.id.photos_plc_layout);
    }

    @Test
    public void theSlidePageShowsTheStripAndItsTapOpensTheLink() throws Exception {
        ViewGroup container = openSlidePage("");
        // The container holds exactly one child, the strip.
        assertEquals(1, container.getChildCount());
        View strip = container.getChildAt(0);
        assertEquals("Dumplings", ((TextView) strip.findViewById(R.id.plc_entry_title)).getText().toString());
        strip.performClick();
        // The shadow activity reports the intent the tap started; its data must be the template's
        // action link.
        Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("kwai://work/5002", opened.getDataString());
    }

    @Test
    public void anAnswerForcingTheOldStyleBindsNoEntry() throws Exception {
        // With forceShowOldKuaixiang set to true, the container stays empty.
        assertEquals(0, openSlidePage("\"forceShowOldKuaixiang\":true,").getChildCount());
    }
}
