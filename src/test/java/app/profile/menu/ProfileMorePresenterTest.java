/*
 * Robolectric tests drive the profile screen's more menu against a seeded data store.
 * openMirasProfile writes a JSON seed to a temp file and points the start.data property at it. It
 * resets DataStore, logs in user 42 and opens profile 7 through a view intent. tearDown undoes the
 * login, the property and the store so the next test starts fresh. Each test taps the more button,
 * finds a menu row by its text with row, and then checks the store, the started intent or the
 * page's name field.
 */
package app.profile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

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

import api.server.DataStore;
import start.Finger;

@RunWith(RobolectricTestRunner.class)
public class ProfileMorePresenterTest {
    /**
     * Runs after every test so the login, the seed path and the cached store do not carry into the
     * next test.
     */
    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Returns the first row of the dialog's list whose text starts with the given string resource.
     * A prefix match lets a row with text after its label still match.
     */
    private static View row(Dialog dialog, int textRes) {
        // The list is taken to be the first child of the dialog's content frame.
        ViewGroup list = (ViewGroup) dialog.findViewById(android.R.id.content);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is cast to TextView, so a child that is not a TextView throws
            // ClassCastException.
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(dialog.getContext().getString(textRes))) {
                return list.getChildAt(i);
            }
        }
        // A missing item fails the test with its label instead of returning null.
        throw new AssertionError("no menu item " + dialog.getContext().getString(textRes));
    }

    /** Mira's profile, whom the signed-in Ada follows. */
    private static UserProfileActivity openMirasProfile() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"42\",\"user_name\":\"Ada\"},{\"user_id\":\"7\",\"user_name\":\"Mira\",\"follow_status\":\"FOLLOWING\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        // The reset comes after the property is set, so the store is rebuilt from this seed rather
        // than from a previous one.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/7"))).setup().get();
        // Drains tasks posted to the main looper so the profile has loaded before its name is
        // read.
        ShadowLooper.idleMainLooper();
        // Guards the helper itself: if profile 7 did not load, the test fails here and not later
        // in the menu steps.
        assertEquals("Mira", ((TextView) activity.findViewById(R.id.profile_user_name)).getText().toString());
        return activity;
    }

    @Test
    public void anotherUsersProfileMenuBlocksTheUser() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        activity.findViewById(R.id.profile_more_button).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Only checks that the special-follow row exists; row throws if it does not.
        row(menu, R.string.profile_special_follow);
        row(menu, R.string.profile_block).performClick();
        ShadowLooper.idleMainLooper();
        // The block is read back from user 7's record in the store, under the "blacked" key.
        assertTrue(DataStore.get().findUser("7").get("blacked").getAsBoolean());
        // The menu is opened again because, once the user is blocked, it offers unblock in place
        // of block; row fails if that row is missing.
        activity.findViewById(R.id.profile_more_button).performClick();
        row(ShadowDialog.getLatestDialog(), R.string.profile_unblock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, DataStore.get().findUser("7").get("blacked").getAsBoolean());
    }

    @Test
    public void theMenusReportOpensTheReportPageOnTheUser() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        Finger.tap(activity.findViewById(R.id.profile_more_button));
        row(ShadowDialog.getLatestDialog(), R.string.profile_report).performClick();
        // The shadow records the started intent instead of launching the activity, so the test can
        // inspect the page it targets.
        Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KwaiWebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra(KwaiWebViewActivity.KEY_URL));
        // The report link names the signed-in user 42 as userid and the profile's user 7 as
        // reportedUserId.
        assertEquals("42", url.getQueryParameter("userid"));
        assertEquals("7", url.getQueryParameter("reportedUserId"));
        assertEquals("user", url.getQueryParameter("source"));
    }

    @Test
    public void theMenusAliasAsksForTheNameAndThePageShowsIt() throws Exception {
        UserProfileActivity activity = openMirasProfile();
        Finger.tap(activity.findViewById(R.id.profile_more_button));
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The alias item is taken by position, as the first row, not by its text.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The name input and its confirm button are looked up through the activity, not through
        // the menu dialog.
        EditText input = activity.findViewById(R.id.et_input);
        // The input starts out filled with the profile's current name.
        assertEquals("Mira", input.getText().toString());
        input.setText("Mira from the hills");
        Finger.tap(activity.findViewById(R.id.btn_confirm));
        // No looper idle follows the confirm tap, so the page's name must change within the tap
        // itself.
        assertEquals("Mira from the hills", ((TextView) activity.findViewById(R.id.profile_user_name)).getText().toString());
    }
}
