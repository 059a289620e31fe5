/*
 * Shows a PopupDialog and a timed Bubble in a plain GifshowActivity and checks what they display,
 * what their listeners hear and how they leave. The dialog test fills a builder with a title,
 * message, confirm text and listeners, shows the dialog and clicks confirm. The bubble test sets a
 * 3000 ms duration and advances the main looper by that much. It also checks the bubble against
 * PopupPriorityManager's secondary and primary lists of showing popups.
 */
package app.dialog;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.popup.BasePopup;
import app.popup.PopupInterface;
import kit.ui.popup.bubble.Bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

    @Test
    public void showsItsTextsAndHandsTheConfirmTapToItsListener() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        // Both listeners append to one list, so the assertion fixes the order: the confirm tap
        // first, then the dismissal with its reason.
        List<String> heard = new ArrayList<>();
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.setTitle("Unfollow?");
        builder.message = "You will miss their videos";
        builder.positiveText = "OK";
        builder.positiveListener = (dialog, view) -> heard.add("confirm");
        builder.visibilityListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onDismiss(BasePopup popup, int reason) {
                heard.add("dismiss " + reason);
            }
        };
        PopupDialog dialog = builder.build();
        dialog.show();
        // Idles the main looper so the dialog's views are attached before the test searches for
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        View content = activity.findViewById(android.R.id.content);
        assertEquals("Unfollow?", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        // No negative text is set, so the cancel button must be gone.
        assertEquals(View.GONE, content.findViewById(R.id.btn_cancel).getVisibility());
        assertTrue(dialog.isShowing());

        content.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm listener runs before the dismiss listener, which gets reason 4 on this path.
        assertEquals(List.of("confirm", "dismiss 4"), heard);
        assertFalse(dialog.isShowing());
        // After dismissal the dialog's views are out of the content view, so the confirm button is
        // no longer found.
        assertNull(content.findViewById(R.id.btn_confirm));
    }

    @Test
    public void aTimedBubbleIsAmongTheShownPopupsUntilItGoesByItself() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        List<Integer> reasons = new ArrayList<>();
        Bubble.Builder builder = new Bubble.Builder(activity);
        builder.text = "Double tap to like";
        builder.anchorView = activity.findViewById(android.R.id.content);
        // A 3000 ms lifetime; the test later advances the looper by exactly that amount.
        builder.durationMs = 3000L;
        builder.visibilityListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onDismiss(BasePopup popup, int reason) {
                reasons.add(reason);
            }
        };
        Bubble bubble = builder.build();
        bubble.show();
        // While it shows, the bubble is the only popup in the secondary list, and the primary list
        // is empty.
        assertEquals(List.of(bubble), PopupPriorityManager.secondary.getShowingPopups(activity));
        assertTrue(PopupPriorityManager.primary.getShowingPopups(activity).isEmpty());

        // Advancing the main looper's clock by 3000 ms runs the bubble's own timed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(bubble.isShowing());
        // There is one dismissal, with reason 1, and the bubble leaves the secondary list.
        assertEquals(List.of(1), reasons);
        assertTrue(PopupPriorityManager.secondary.getShowingPopups(activity).isEmpty());
    }
}
