/*
 * Tests a business user's profile, built from a one-user JSON seed written for each test, through
 * its app download card and its form entrance. openBusinessProfile writes the seed, points the
 * "start.data" system property at it and resets DataStore before the activity is built. tearDown
 * clears the property and resets DataStore again, so a later test does not open this seed user.
 * The download test serves the app from a local file URL and polls until the status label changes
 * to the install text.
 */
package app.business.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadPresenterTest {
    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private static UserProfileActivity openBusinessProfile(String apkUrl) throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"9\",\"user_name\":\"Tea Shop\",\"adBusinessInfo\":{"
                + "\"conversion\":{\"conversionInfo\":{\"conversionId\":\"c9\",\"pkgName\":\"com.example.tea\",\"apkDownloadUrl\":\"" + apkUrl + "\"}},"
                + "\"clueInfo\":{\"clueList\":[{\"id\":\"f1\",\"type\":2,\"title\":\"Book a table\",\"url\":\"https://m.example.com/book\"}]}}}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/9"))).setup().get();
        // Runs the tasks posted while the activity was set up, so the profile's views are filled
        // before the caller reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void businessProfilesDownloadCardDownloadsItsAppThenOffersTheInstall() throws Exception {
        // The nanoTime suffix gives each run its own file name; three bytes are enough because
        // only the status label is checked.
        File apk = new File(Files.createTempDirectory("shop").toFile(), "tea-" + System.nanoTime() + ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        UserProfileActivity activity = openBusinessProfile("file://" + apk.getPath());
        TextView status = activity.findViewById(R.id.ad_app_status);
        assertEquals(activity.getString(R.string.business_app_download), status.getText().toString());
        activity.findViewById(R.id.ad_app_download_action).performClick();
        // If the click brought up a choice dialog, the first entry of its list is tapped; when no
        // dialog is showing this step is skipped.
        Dialog choice = ShadowDialog.getLatestDialog();
        if (choice != null && choice.isShowing()) {
            ViewGroup list = (ViewGroup) ((ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0);
            list.getChildAt(0).performClick();
        }
        // the download runs on the download manager's own thread
        for (int i = 0; i < 500 && !activity.getString(R.string.business_app_install).equals(status.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(activity.getString(R.string.business_app_install), status.getText().toString());
    }

    @Test
    public void businessProfilesFormEntranceOpensItsOnlyForm() throws Exception {
        UserProfileActivity activity = openBusinessProfile("https://cdn.example.com/tea.apk");
        activity.findViewById(R.id.business_clue_entrance).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The seed's only clue has this URL, so the started intent must carry it as its data.
        assertEquals("https://m.example.com/book", opened.getDataString());
    }
}
