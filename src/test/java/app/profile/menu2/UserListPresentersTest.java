/*
 * Tests the row actions in the list of users that user 7 follows. Before each test,
 * ProfileUserInfoPresenterTest.writeUsers seeds the store and the follow-list activity opens on
 * user 7's followings. The recycler is then measured and laid out so its rows exist as children.
 * row finds a list row by its name label, and tapSheetRow taps a labelled row in the latest
 * dialog. tearDown logs out and drops the seed and the store.
 */
package app.profile.menu2;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserFollowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.profile.counter.ProfileUserInfoPresenterTest;

@RunWith(RobolectricTestRunner.class)
public class UserListPresentersTest {
    /**
     * The follow list's recycler, set before each test and searched by row.
     */
    private RecyclerView list;

    @Before
    public void openMirasFollowings() throws Exception {
        ProfileUserInfoPresenterTest.writeUsers();
        UserFollowListActivity activity = Robolectric.buildActivity(UserFollowListActivity.class,
                UserFollowListActivity.createIntent(RuntimeEnvironment.getApplication(), UserFollowListActivity.TYPE_FOLLOWING, "7"))
                .setup().get();
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.recycler_view);
        // Both measure specs are 0 (unspecified). Layout then gives the recycler a screen-sized
        // frame, and without a layout pass a RecyclerView has no child views for row to find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private View row(String name) {
        // Only attached children are searched, so a row that falls outside the 1080x1920 frame is
        // never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.user_list_name);
            // Rows without a name label, such as headers, are skipped.
            if (label != null && name.equals(label.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tapSheetRow(int textRes) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        // Scans from the last row up with an exact text match, so if two rows share a label the
        // lower one is tapped.
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(sheet.getContext().getString(textRes))) {
                rows.getChildAt(i).performClick();
                // Idling after the click lets any sheet the click opens become the latest dialog
                // for the next call.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no sheet row " + sheet.getContext().getString(textRes));
    }

    @Test
    public void followedUsersToggleMakesThemASpecialFollow() {
        // Only the first named row shows the special-follow toggle; the second row's toggle is
        // gone.
        View toggle = row("Kim").findViewById(R.id.toggle);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(View.GONE, row("Leo").findViewById(R.id.toggle).getVisibility());
        toggle.performClick();
        ShadowLooper.idleMainLooper();
        // The tapped row's user, id 9, is now marked "favorited" in the store.
        assertEquals(true, DataStore.get().findUser("9").get("favorited").getAsBoolean());
    }

    @Test
    public void rowsMenuUnfollowsTheUserOnceConfirmed() {
        row("Kim").findViewById(R.id.follow_button).performClick();
        // The same label is tapped twice: first on the row's action sheet, then on the
        // confirmation sheet that the first tap opens.
        tapSheetRow(R.string.user_list_unfollow);
        tapSheetRow(R.string.user_list_unfollow);
        assertEquals("UNFOLLOW", DataStore.get().findUser("9").get("follow_status").getAsString());
    }
}
