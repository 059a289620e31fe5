package app.business.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.moment.list.MomentListFragment;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowFragmentTest {
    /**
     * Each test must assign this, because tearDown calls through it without a null check.
     */
    private ActivityController<UserProfileActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aBusinessProfileShowsThePhotosThatMentionItAndLogsEachShownOnce() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        controller = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/1003"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();
        // The photo tab sits in the child fragment manager of the profile's first fragment, in
        // business_photo_tab_container.
        PhotoShowFragment tab = (PhotoShowFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.business_photo_tab_container);
        RecyclerView list = tab.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // shownPhotoIds is compared as a set, so the order in which the two rows were logged does
        // not matter.
        assertEquals(new HashSet<>(Arrays.asList("5001", "5002")), tab.shownPhotoIds);

        // After a refresh the same two photos show again; the size staying at 2 shows that neither
        // is logged a second time.
        tab.refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(2, tab.shownPhotoIds.size());

        // The window is measured and laid out at 720×1480 so the list has laid-out children to
        // click.
        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerScrollsABusinessProfileToItsMomentsTab() throws Exception {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        controller = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/1003"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();
        View tab = activity.findViewById(R.id.profile_moment_tab);
        // the goods, coupons and photos stand over the Moments tab, below the screen's bottom
        layout(activity);
        // A bottom past 1480 means the tab ends below the screen.
        assertTrue(bottomOf(tab) > 1480);

        // Dragging 700 pixels up from the bio scrolls the profile content upward.
        Finger.drag(activity.findViewById(R.id.profile_bio), 0, -700);
        // Laid out again so getLocationInWindow reports the scrolled position.
        layout(activity);
        assertTrue(bottomOf(tab) <= 1480);
        Finger.tap(tab);
        // Waits because the moment list may be attached only after the tap's posted work runs.
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.profile_moment_container) instanceof MomentListFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.profile_moment_container) instanceof MomentListFragment);
    }

    private static void layout(UserProfileActivity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
    }

    /**
     * Returns the window y of the view's top plus its height; for example a top at 1400 and a
     * height of 120 give 1520, which is past the 1480 screen.
     */
    private static int bottomOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
