/*
 * A single Robolectric test that shows a minimal CancelableDialogFragment in a GifshowActivity. It
 * checks that a volume key leaves the dialog up, while the back key dismisses it, removes the
 * fragment from the manager and clears the activity's dialog-showing state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelableDialogFragmentTest {

    /**
     * Public and static with the default constructor, as a fragment manager needs in order to
     * recreate a fragment; its view is just a TextView reading "message".
     */
    public static class MessageDialog extends CancelableDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("message");
            return text;
        }
    }

    @Test
    public void shownDialogIsDismissedByTheBackKeyOnly() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        MessageDialog fragment = new MessageDialog();
        fragment.show(activity.getSupportFragmentManager(), "message");
        // Idling lets the show transaction commit, so the dialog exists and is showing before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertTrue(activity.hasDialogShowing());
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag("message"));

        // A false return means the dialog did not consume the volume key, and it stays showing.
        assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The dismissal completes on the main looper, so it is idled before the dialog's state is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(activity.hasDialogShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("message"));
    }
}
