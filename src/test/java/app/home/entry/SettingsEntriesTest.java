/*
 * Robolectric tests of SettingsActivity, opened through a VIEW intent on the settings URI, whose
 * entries are read by their position among the children of settings_entries. The comment entry is
 * index 1, paid content is index 2 and the bound phone is index 3. Each test prepares state before
 * open(): it logs a user in, puts a remote config value or writes the phone preferences. It then
 * checks the entries, often after destroying the activity and opening it again. tearDown destroys
 * any activities built and logs the user out.
 */
package app.home.entry;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.plugin.setting.activity.UserSettingsUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.config.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings' entries (kwai://settings): the comment permission is chosen on its own page; paid content shows only when the server opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesTest {
    private ActivityController<SettingsActivity> controller;
    /**
     * The options activity the comment entry starts, built only by the comment test.
     */
    private ActivityController<UserSettingsUpdateActivity> options;

    @After
    public void tearDown() {
        if (options != null) {
            options.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Logs out so a login from one test doesn't carry over to the next.
        QCurrentUser.ME.logout();
    }

    private SettingsActivity open() {
        controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://settings"))).setup();
        // Runs the work still queued on the main looper, so the entries are filled before a test
        // reads them.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static View entry(SettingsActivity activity, int index) {
        // Fails with an exception if settings_entries has no child at the given index.
        return ((ViewGroup) activity.findViewById(R.id.settings_entries)).getChildAt(index);
    }

    @Test
    public void theCommentEntryOpensItsOptionsAndShowsTheOneChosen() {
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        SettingsActivity activity = open();
        View comment = entry(activity, 1);
        TextView value = comment.findViewById(R.id.count);
        assertEquals(activity.getString(R.string.settings_allow_others_comment_content), value.getText().toString());

        comment.performClick();
        // The comment entry starts its page for a result, so the Intent is taken from the
        // for-result record.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        options = Robolectric.buildActivity(UserSettingsUpdateActivity.class, started).setup();
        options.get().choose(options.get().model.mSelectOptions.get(1));
        // Hands the options page's result back to the settings activity, as the system would on
        // return.
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(options.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(false, QCurrentUser.ME.isAllowComment());
        assertEquals(activity.getString(R.string.settings_deny_others_comment_content), value.getText().toString());
        controller.pause().stop().destroy();
        // A new settings activity must still show the deny text, so the choice outlives the first
        // activity.
        value = entry(open(), 1).findViewById(R.id.count);
        assertEquals(activity.getString(R.string.settings_deny_others_comment_content), value.getText().toString());
    }

    @Test
    public void paidContentShowsOnlyWhenTheServerOpensIt() {
        SettingsActivity activity = open();
        // With no PaidContentConfig set, the entry stays GONE.
        assertEquals(View.GONE, entry(activity, 2).getVisibility());
        controller.pause().stop().destroy();

        RemoteConfig.put("PaidContentConfig", "{\"isOpen\":true,\"schemeUrl\":\"kwai://news\",\"title\":\"Courses\"}");
        activity = open();
        assertEquals(View.VISIBLE, entry(activity, 2).getVisibility());
        // The title and scheme shown come from the config's title and schemeUrl fields.
        assertEquals("Courses", ((TextView) entry(activity, 2).findViewById(R.id.download_manage)).getText().toString());
        entry(activity, 2).performClick();
        assertEquals("kwai://news", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBoundPhoneShowsMaskedElseTheBindButton() {
        SettingsActivity activity = open();
        View phone = entry(activity, 3);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.bind_phone_button).getVisibility());
        controller.pause().stop().destroy();

        // commit() writes the preferences at once, before the activity is opened again.
        activity.getSharedPreferences("user_phone", android.content.Context.MODE_PRIVATE).edit()
                .putString("country_code", "86").putString("phone_number", "13812345678").commit();
        phone = entry(open(), 3);
        assertEquals(View.GONE, phone.findViewById(R.id.bind_phone_button).getVisibility());
        // The country code comes first, then the number with its middle masked: 13812345678 keeps
        // 138 and 5678, with 1234 replaced by four stars.
        assertEquals("86138****5678", ((TextView) phone.findViewById(R.id.bind_phone_number)).getText().toString());
    }
}
