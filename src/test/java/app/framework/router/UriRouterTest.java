/*
 * Checks that the router turns an app-scheme URI into an intent for the activity that declares a
 * matching filter. It also checks the case where no screen matches.
 */
package app.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.yxcorp.gifshow.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {
    @Test
    public void anAppUriReachesTheScreenThatDeclaresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName home = new ComponentName(app, HomeActivity.class);
        // The filter is registered through the shadow package manager for this test only, so
        // resolution finds `HomeActivity` for scheme "kwai" with host "home".
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("kwai");
        filter.addDataAuthority("home", null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);

        UriRouter router = new UriRouter();
        // The resolved intent carries the full URI as its data, so query parameters such as `tab`
        // survive.
        Intent intent = router.resolveIntent(app, Uri.parse("kwai://home?tab=featured"));
        assertEquals(home, intent.getComponent());
        assertEquals("featured", intent.getData().getQueryParameter("tab"));
        // Only the `FLAG_ACTIVITY_NEW_TASK` bit is masked out and compared, so other flags the
        // router may add do not affect the check.
        Intent newTask = router.createIntent(app, Uri.parse("kwai://home"), true, true);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, newTask.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // a URI no screen declares gives no intent
        assertNull(router.createIntent(app, Uri.parse("kwai://nowhere/1")));
        // A null URI also yields a null intent rather than an exception.
        assertNull(router.createIntent(app, null));
    }
}
