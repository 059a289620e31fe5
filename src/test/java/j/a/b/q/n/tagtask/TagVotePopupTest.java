/*
 * Opens a tag's topic page on a local data file and checks the vote task popup: its title, its
 * enabled action button, and that a tap follows the tag and disables the button. The start.data
 * system property points at the data file, and DataStore is reset so it reads that file. tearDown
 * clears both so later tests start from their own data.
 */
package j.a.b.q.n.tagtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.tag.topic.TopicDetailActivity;

import api.server.DataStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TagVotePopupTest {
    @After
    public void tearDown() {
        // Clearing the property before resetting the store keeps this test's file from reaching
        // later tests.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aVoteTaskFollowsTheTagAndIsThenDone() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // One user and one tag with id 9, whose only task is a vote task; the page link below
        // names the same tag id.
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rainy Song\",\"textInfo\":{\"tagId\":\"9\"}},"
                + "\"rankInfo\":{\"tagId\":\"9\",\"rank\":3},\"tasks\":[{\"taskName\":\"Vote for the tag\",\"schemaText\":\"Vote\","
                + "\"completedText\":\"Voted\",\"vote\":true}]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        // The store is reset after the property is set so it reloads from this file.
        DataStore.reset();
        Robolectric.buildActivity(TopicDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/topic/9"))).setup();
        // Idles the main looper in 100 ms steps until a dialog appears, at most 20 times, which is
        // about two seconds of looper time.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView action = popup.findViewById(R.id.tag_task_action);
        assertEquals("Vote for the tag", ((TextView) popup.findViewById(R.id.tag_task_title)).getText().toString());
        assertTrue(action.isEnabled());
        action.performClick();
        // Runs the work the click posted before the button and the store are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(action.isEnabled());
        // The tap's effect is checked in the stored data: the first tag's tagInfo now has
        // following set to true.
        assertTrue(DataStore.get().list("tags").get(0).getAsJsonObject().getAsJsonObject("tagInfo").get("following").getAsBoolean());
    }
}
