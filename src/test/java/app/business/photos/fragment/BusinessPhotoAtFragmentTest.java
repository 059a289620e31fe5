/*
 * Tests the page where a logged-in business user checks photos that mention them and hides those
 * photos from their profile. open builds the activity from a URI and calls layout, which idles the
 * main looper and lays the window out at 720×1480 so list rows exist to click. The test calls
 * layout again after each click so the rows and labels reflect the new state. tearDown destroys
 * the activity only if one was opened, logs the user out and clears the seed, so tests do not
 * share a session or data.
 */
package app.business.photos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.business.photos.BusinessPhotoAtActivity;

@RunWith(RobolectricTestRunner.class)
public class BusinessPhotoAtFragmentTest {
    /**
     * Stays null when no test called open, which is why tearDown checks it.
     */
    private ActivityController<BusinessPhotoAtActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private BusinessPhotoAtActivity open(String uri) {
        controller = Robolectric.buildActivity(BusinessPhotoAtActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        layout();
        return controller.get();
    }

    private void layout() {
        ShadowLooper.idleMainLooper();
        View decor = controller.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
    }

    @Test
    public void checkedPhotosAreHiddenFromTheProfileAndLeaveTheShownList() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // Logged in as 1003, the user whose mentioning photos the page lists.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "service-token");
        BusinessPhotoAtActivity activity = open("kwai://business/photos/at?type=1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView action = activity.findViewById(R.id.business_photo_at_action);
        assertEquals(2, list.getAdapter().getItemCount());
        // The hide action stays disabled while no photo is checked.
        assertFalse(action.isEnabled());

        // Clicking a row checks it, and the title then counts one checked photo.
        list.getChildAt(0).performClick();
        layout();
        assertTrue(list.getChildAt(0).findViewById(R.id.business_photo_at_check).isSelected());
        assertEquals("Photos shown on your profile · 1 checked",
                ((TextView) activity.findViewById(R.id.business_photo_at_title)).getText().toString());
        // Confirming writes the checked id 5001 into the user's hiddenAtPhotos in the store, drops
        // that row from the list and resets the button's count to 0.
        action.performClick();
        layout();
        assertEquals("5001", DataStore.get().findUser("1003").getAsJsonArray("hiddenAtPhotos").get(0).getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Hide from profile (0)", action.getText().toString());
    }

    @Test
    public void withoutAPageTypeThePageCloses() {
        // With no type query parameter the activity finishes during setup.
        assertTrue(open("kwai://business/photos/at").isFinishing());
    }
}
