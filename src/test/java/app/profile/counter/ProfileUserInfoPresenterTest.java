/*
 * Checks another user's profile header and the avatar sheet on one's own profile, under
 * Robolectric. writeUsers is public and static and runs before each test: it writes four users
 * into a temp JSON file, points "start.data" at it, resets DataStore and logs in user 42. The
 * tests build profile activities from deep links, click views, and read the next started intent,
 * the latest dialog or the latest toast through Robolectric shadows. tearDown logs out and clears
 * the data.
 */
package app.profile.counter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.AvatarActivity;
import com.yxcorp.gifshow.profile.activity.MyProfileActivity;
import com.yxcorp.gifshow.profile.activity.UserInfoEditActivity;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

@RunWith(RobolectricTestRunner.class)
public class ProfileUserInfoPresenterTest {
    /** Ada (signed in) follows Kim; Mira follows Leo and Kim. */
    public static void writeUsers() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // User 42 appears both as currentUser and in users. User 7 has a bio and followings 8 and
        // 9, and user 9 carries follow_status FOLLOWING.
        Files.write(data.toPath(), ("{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},"
                + "{\"user_id\":\"7\",\"user_name\":\"Mira\",\"user_text\":\"Songs and rain\",\"followings\":[\"8\",\"9\"]},"
                + "{\"user_id\":\"8\",\"user_name\":\"Leo\"},{\"user_id\":\"9\",\"user_name\":\"Kim\",\"follow_status\":\"FOLLOWING\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // The login uses id 42, matching the data's currentUser.
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
    }

    @Before
    public void setUp() throws Exception {
        writeUsers();
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void profileShowsTheBioAndItsFollowingsCountOpensTheFollowingsList() {
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/7"))).setup().get();
        // Idling lets work posted to the main looper finish before the bio is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Songs and rain", ((TextView) activity.findViewById(R.id.profile_bio)).getText().toString());
        activity.findViewById(R.id.follow_count).performClick();
        // Robolectric records the started intent without launching it, so the target class and
        // extras are checked on the intent itself.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.follow.tab.ui.FollowTabActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("7", list.getStringExtra("userId"));
        // The list is opened for user 7's followings, with type "following_in_group".
        assertEquals("following_in_group", list.getStringExtra("type"));
    }

    @Test
    public void ownAvatarSheetOpensTheUserInfoEditPageWhoseAvatarRowOpensTheAvatar() {
        // as on a device, a screen the manifest does not declare cannot be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"))).setup().get();
        ShadowLooper.idleMainLooper();
        // The avatar opens a sheet whose rows are the first child of the dialog's content view.
        // Row 1 leads to the edit page, and row 0 copies the id, as the third test shows.
        activity.findViewById(R.id.profile_header_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit page is built from the recorded intent, because Robolectric does not launch it
        // on its own.
        UserInfoEditActivity page = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        // The avatar row must be visible before it is clicked, and the click must start
        // AvatarActivity.
        assertEquals(View.VISIBLE, page.findViewById(R.id.profile_edit_avatar_container).getVisibility());
        page.findViewById(R.id.profile_edit_avatar_container).performClick();
        assertEquals(AvatarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownAvatarSheetCopiesTheIdAndSaysSo() {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"))).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.profile_header_avatar).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 copies the id; the toast text must equal the profile_id_copied string.
        rows.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.profile_id_copied),
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
