/*
 * Shows a logged dialog fragment in an activity and checks that, while the dialog is shown, the
 * client logger's current page2 is the dialog's and the activity's page logger is turned off.
 * After dismissal the logger is back on and page2 has moved off the dialog. The dialog's lifecycle
 * events are recorded to confirm that it reached RESUME.
 */
package app.page.tab;

import android.os.Looper;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.log.ClientLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseLogDialogFragmentTest {

    /**
     * Supplies the category and the page2 name that the logger reports while this dialog is the
     * page.
     */
    public static class ShareDialog extends BaseLogDialogFragment {
        @Override
        public int getCategory() {
            return 4;
        }

        @Override
        public String getPage2() {
            return "SHARE_DIALOG";
        }
    }

    @Test
    public void aLoggedDialogIsThePageWhileShown() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        ShareDialog dialog = new ShareDialog();
        List<FragmentEvent> events = new ArrayList<>();
        dialog.lifecycle().subscribe(events::add);
        dialog.show(activity.getSupportFragmentManager(), "share");
        // Draining the main looper runs the show transaction, so the dialog is resumed before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SHARE_DIALOG", ClientLogger.getCurrentUrlPackage().page2);
        assertFalse(activity.getKwaiPageLogger().enabled);
        assertTrue(events.contains(FragmentEvent.RESUME));

        dialog.dismiss();
        // Dismissal also goes through a fragment transaction, so the looper is drained again
        // before the logger is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getKwaiPageLogger().enabled);
        assertFalse("SHARE_DIALOG".equals(ClientLogger.getCurrentUrlPackage().page2));
    }
}
