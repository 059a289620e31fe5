/*
 * Checks the floating follow button on another user's profile. It shows on the profile tab and
 * hides on the moments tab, and a tap follows user 7 and hides it. The follow then appears in the
 * follower list, the viewer's following count, the more menu and the fan count. Signed out, the
 * follow is refused with a toast. openMirasProfile writes the shared test users and opens the
 * profile of user 7 by its link. tearDown signs out and clears the data property and the store, so
 * each test starts signed out on fresh data.
 */
package kwai.profile.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.MyProfileActivity;
import com.yxcorp.gifshow.profile.activity.UserFollowListActivity;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import api.server.DataStore;
import app.profile.counter.ProfileUserInfoPresenterTest;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class ProfileFloatBtnPresenterTest {
    @After
    public void tearDown() {
        // Signing out returns the shared current user to signed out before the next test.
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void anotherUsersProfileOffersItsFollowOnTheProfileTabNotOnTheMoments() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        TextView follow = activity.findViewById(R.id.profile_follow_float_button);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The label is compared with the string resource, so the test does not depend on its
        // wording.
        assertEquals(activity.getString(R.string.profile_float_follow), follow.getText().toString());

        activity.findViewById(R.id.profile_moment_tab).performClick();
        // The same view object is read again after the tab switch.
        assertEquals(View.GONE, follow.getVisibility());
    }

    @Test
    public void theFloatButtonFollowsTheUserAndGoes() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        TextView follow = activity.findViewById(R.id.profile_follow_float_button);
        follow.performClick();
        // Polls in 50 ms main-looper steps, at most 20, until the follow completes and the button
        // hides.
        for (int i = 0; i < 20 && follow.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, follow.getVisibility());
        // The store records the follow, so the pages opened below read user 7 as followed.
        assertEquals("FOLLOWING", DataStore.get().findUser("7").get("follow_status").getAsString());

        // the viewer is among Mira's fans now, and its own profile counts the following
        RecyclerView fans = Robolectric.buildActivity(UserFollowListActivity.class, UserFollowListActivity.createIntent(activity,
                UserFollowListActivity.TYPE_FOLLOWER, "7")).setup().get().findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        // The list is not attached to a shown window, so it is measured and laid out by hand at
        // 1080 by 1920 before its first child is read.
        fans.measure(0, 0);
        fans.layout(0, 0, 1080, 1920);
        assertEquals("Ada", ((TextView) fans.getChildAt(0).findViewById(R.id.user_list_name)).getText().toString());
        MyProfileActivity me = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"))).setup().get();
        ShadowLooper.idleMainLooper();
        // The viewer's following count is read from a separately built profile activity that reads
        // the same store.
        assertEquals("1", ((TextView) me.findViewById(R.id.follow_count)).getText().toString());
    }

    @Test
    public void afterTheFloatButtonsFollowTheMoreMenuOffersTheSpecialFollow() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        View follow = activity.findViewById(R.id.profile_follow_float_button);
        Finger.tap(follow);
        // Waits for the button to hide so the follow has completed before the menu is opened.
        Wait.until(() -> follow.getVisibility() == View.GONE);

        Finger.tap(activity.findViewById(R.id.profile_more_button));
        // The menu label is looked up by a numeric resource id instead of an R constant.
        String specialFollow = activity.getString(2131691175);
        // The menu is the latest dialog, and its whole view tree is searched for the label.
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), specialFollow));
    }

    @Test
    public void theFloatButtonsFollowCountsTheViewerAmongTheFans() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        TextView fans = activity.findViewById(R.id.fan_count);
        // The count starts at 0, so a change to 1 can only come from this follow.
        assertEquals("0", fans.getText().toString());
        Finger.tap(activity.findViewById(R.id.profile_follow_float_button));
        Wait.until(() -> "1".equals(fans.getText().toString()));
        assertEquals("1", fans.getText().toString());
    }

    @Test
    public void signedOutTheFloatButtonsFollowIsRefusedAndLeavesMiraWithoutANewFan() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // Only user 7 is written and no one signs in, so the follow is attempted while signed out.
        Files.write(data.toPath(), "{\"users\":[{\"user_id\":\"7\",\"user_name\":\"Mira\",\"follow_status\":\"UNFOLLOW\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/7"))).setup().get();
        ShadowLooper.idleMainLooper();
        View follow = activity.findViewById(R.id.profile_follow_float_button);
        Finger.tap(follow);
        // Waits for the first toast, which carries the refusal.
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("0", ((TextView) activity.findViewById(R.id.fan_count)).getText().toString());
        // The stored status is unchanged, so the refused follow saved nothing.
        assertEquals("UNFOLLOW", DataStore.get().findUser("7").get("follow_status").getAsString());
    }

    /** Mira's profile (user 7), opened by its link with the test users served. */
    private static UserProfileActivity openMirasProfile() throws Exception {
        ProfileUserInfoPresenterTest.writeUsers();
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/7"))).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given string; for a view
        // that is not a ViewGroup the loop ends at once.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
