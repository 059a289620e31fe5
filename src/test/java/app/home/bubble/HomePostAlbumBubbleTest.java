/*
 * Robolectric tests of the home screen's bubble over the shoot button, which tells of the album's
 * newest video, and of the permission prompt. setUp points start.data at data/example.json, resets
 * DataStore and registers OneVideoProvider under the MediaStore authority, so media queries return
 * one video. openHome builds HomeActivity and polls for the bubble. Tests that grant the storage
 * and phone permissions expect the bubble. The others expect no bubble, or drive the permission
 * prompt with taps and Back after marking it as not yet shown.
 */
package app.home.bubble;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import start.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tells of the album's newest video in a bubble over the shoot button, once. */
@RunWith(RobolectricTestRunner.class)
public class HomePostAlbumBubbleTest {
    /** The device's media store: one video. */
    public static class OneVideoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the projection, selection and sort order and returns the same single row on
            // each call: a path whose file name, trip.mp4, the bubble shows, and a duration of
            // 12000 ms, that is 12 seconds.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION});
            cursor.addRow(new Object[]{"/sdcard/DCIM/trip.mp4", 12000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are inert, since the tests only query the provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Holds the latest HomeActivity built by openHome, which tearDown destroys if a test built
     * one.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Registered under MediaStore.AUTHORITY, so the app's queries to MediaStore URIs reach
        // this provider instead of a real media store.
        Robolectric.setupContentProvider(OneVideoProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The home, its bubble once shown within rounds of 10 ms (a bubble awaited gets ten seconds, one not awaited half of one). */
    private TextView openHome(int rounds) throws InterruptedException {
        // Stored in the field so tearDown can destroy it, and each call replaces the activity held
        // before.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView bubble = null;
        // Each round sleeps 10 ms of real time and advances the main looper by 10 ms, so results
        // posted from other threads can arrive and run, and the loop stops at the first bubble
        // found.
        for (int i = 0; i < rounds && bubble == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Searches from the decor view, the root of the whole window.
            bubble = controller.get().getWindow().getDecorView().findViewById(R.id.album_new_video_bubble);
        }
        return bubble;
    }

    @Test
    public void theAlbumsNewVideoIsToldOfOnce() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TextView bubble = openHome(1000);
        // The text names the file from the provider's path, trip.mp4.
        assertEquals("New in your album: trip.mp4", bubble.getText().toString());
        // it stands just over the shoot button, centred on it
        ShadowLooper.idleMainLooper();
        int[] over = new int[2];
        int[] shoot = new int[2];
        bubble.getLocationInWindow(over);
        controller.get().findViewById(R.id.shoot_icon_container).getLocationInWindow(shoot);
        // The bubble's bottom edge must touch the shoot button's top edge.
        assertEquals(shoot[1], over[1] + bubble.getHeight());
        // The centres may differ by 1 pixel, because halving an odd width in integers drops the
        // half pixel.
        assertEquals(shoot[0] + controller.get().findViewById(R.id.shoot_icon_container).getWidth() / 2, over[0] + bubble.getWidth() / 2, 1);
        controller.pause().stop().destroy();

        // A second home, opened with the same video and permissions, must show no bubble within
        // half a second, so the video is told of only once.
        assertNull(openHome(50));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aTapOnTheShootButtonWhileTheBubbleShowsOpensTheCamera() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        TextView bubble = openHome(1000);
        Finger.tap(controller.get().findViewById(R.id.shoot_icon_container));
        assertEquals(CameraActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Opening the camera must also take the bubble out of the window.
        assertFalse(bubble.isAttachedToWindow());
    }

    /** The permission prompt is a dialog: the first tap beside it closes it and stays off the page. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void thePermissionPromptTakesTheFirstTapBesideIt() throws InterruptedException {
        // Marks the prompt as not yet shown, so the home opens with it.
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShown(false);
        openHome(50);
        assertNotNull(controller.get().findViewById(R.id.tv_title));
        View shoot = controller.get().findViewById(R.id.shoot_icon_container);
        Finger.tap(shoot);
        assertNull(controller.get().findViewById(R.id.tv_title));
        // The first tap only closes the prompt and starts no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        Finger.tap(shoot);
        assertEquals(CameraActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Like a dialog, the prompt takes the system Back: it closes, and only the next Back leaves the app. */
    @Test
    public void backClosesThePermissionPromptNotTheApp() throws InterruptedException {
        app.singleton.SingletonRegistry.get(app.main.core.prompt.dialog.state.PermissionState.class).setShown(false);
        openHome(50);
        assertNotNull(controller.get().findViewById(R.id.tv_title));
        Finger.back(controller.get());
        assertNull(controller.get().findViewById(R.id.tv_title));
        // The first Back closes the prompt, and the activity keeps running until the second Back.
        assertFalse(controller.get().isFinishing());
        Finger.back(controller.get());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutTheAlbumsPermissionNothingIsToldOf() throws InterruptedException {
        // No permission is granted here, so within half a second no bubble appears.
        assertNull(openHome(50));
    }
}
