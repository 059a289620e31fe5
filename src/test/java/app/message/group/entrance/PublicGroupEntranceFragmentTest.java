/*
 * Drives the public-group entrance activity from JSON data written fresh for each test. open
 * writes the data to a temp file, points the start.data property at that file, rebuilds the data
 * store and signs in the stored currentUser if there is one. It then resolves the activity from
 * its view link, builds it through setup and records the controller. tearDown destroys each
 * recorded controller, signs out, and clears the property and the store, so no state carries into
 * the next test.
 */
package app.message.group.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class PublicGroupEntranceFragmentTest {
    private PublicGroupEntranceActivity open(String data) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The property must be set before DataStore.reset(), so that the store is rebuilt from
        // this file and not from data left by an earlier test.
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // When there is no currentUser entry, as with the empty object "{}", nobody is signed in
        // and the client login is skipped.
        if (DataStore.get().getObject("currentUser") != null) {
            QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        }
        // the app's link for the page, resolved as the start resolves a route
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("kwai://message/group/entrance"));
        // Asserting the resolved class first makes a broken link filter fail here, before the
        // activity is built directly from the intent.
        assertEquals(PublicGroupEntranceActivity.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PublicGroupEntranceActivity activity = track(Robolectric.buildActivity(PublicGroupEntranceActivity.class, intent).setup()).get();
        // Running the main looper's queued tasks lets work posted during setup reach the views
        // before the test reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Holds the controllers opened in this test, in the order they were opened, so that tearDown
     * can close each of them.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            // Each controller is walked back through pause, stop and destroy, so activities do not
            // outlive their test.
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void showsTheUsersPublicGroupsAndLetsThemCreateOne() throws Exception {
        PublicGroupEntranceActivity activity = open("{\"currentUser\":{\"user_id\":\"9\"},"
                + "\"groups\":[{\"groupId\":\"g1\",\"public\":true,\"members\":[\"9\",\"2\"]},"
                + "{\"groupId\":\"g2\",\"public\":false,\"members\":[\"9\"]}]}");
        TextView count = activity.findViewById(R.id.public_group_session_count);
        // User 9 is in both g1 and g2, but only g1 is marked public, so the count reads 1.
        assertEquals("Public groups you are in: 1", count.getText().toString());
        assertTrue(activity.findViewById(R.id.public_group_create_button).isEnabled());
    }

    @Test
    public void nobodySignedInCannotCreateAGroup() throws Exception {
        PublicGroupEntranceActivity activity = open("{}");
        // With no currentUser in the data, the create button is disabled.
        assertFalse(activity.findViewById(R.id.public_group_create_button).isEnabled());
    }
}
