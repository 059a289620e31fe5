/*
 * Exercises the group profile edit activity against the shared example data. Each test opens a
 * group's page by its link and waits until the name field is filled. It then either answers a
 * child page's result directly with a made-up intent, or builds the picker activity from the
 * intent the page started and passes the picker's result intent back. Saves are checked by reading
 * the data store's groups list. Index 0 is the example group that was opened, and index 1 is a
 * group appended as 9002. setUp points start.data at the example file and resets the store.
 * tearDown destroys the single controller that open sets, so every test calls open.
 */
package app.message.group.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.message.newgroup.create.category.SelectGroupCategoryActivity;
import com.yxcorp.gifshow.message.newgroup.manage.GroupNameActivity;
import com.yxcorp.gifshow.plugin.impl.publish.LocationPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.client.main.message.group.manage.GroupAvatarEvent;
import start.Finger;
import start.Wait;

/** A group's profile edit page (kwai://message/group/profile/<id>): a new name and avatar saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupProfileEditPresenterTest {
    /**
     * Set by open and destroyed in tearDown. Picker activities built by a test are destroyed by
     * that test itself.
     */
    private ActivityController<GroupProfileEditActivity> controller;

    @Before
    public void setUp() {
        // The relative data path is made absolute against the working directory before it is
        // stored in the property.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** Opens the group's edit page by its link, once the group's profile is in. */
    private Activity open(String groupId) throws InterruptedException {
        controller = Robolectric.buildActivity(GroupProfileEditActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://message/group/profile/" + groupId))).setup();
        // A non-empty name shows that the group's profile has been loaded and bound, so the rows
        // below can be read and tapped.
        Wait.until(() -> ((TextView) controller.get().findViewById(R.id.group_profile_name)).getText().length() > 0);
        return controller.get();
    }

    /** The data's first user is signed in on the server, who may save a group's profile. */
    private static void signIn() {
        // Copies the first entry of users into currentUser, which the server side treats as the
        // signed-in user. Tests that skip this step save as nobody.
        DataStore.get().put("currentUser", DataStore.get().list("users").get(0).getAsJsonObject());
    }

    /**
     * Gives background work about 400 ms: twenty rounds of a 20 ms sleep, each followed by running
     * the main looper's queued tasks. It is used where a test checks that something did not
     * happen, so there is no condition to wait for.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRenamedGroupIsSavedOnlyOnceItHasAnAvatar() throws Exception {
        signIn();
        Activity activity = open("9001");
        assertEquals("Weekend Hikers", ((TextView) activity.findViewById(R.id.group_profile_name)).getText().toString());
        assertEquals("Outdoors", ((TextView) activity.findViewById(R.id.group_profile_category)).getText().toString());

        // The name row starts the name page for a result. The test answers that request itself
        // with a group_name extra instead of building the page.
        activity.findViewById(R.id.group_profile_name_row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GroupNameActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("group_name", "Sunday Hikers"));
        assertEquals("Sunday Hikers", ((TextView) activity.findViewById(R.id.group_profile_name)).getText().toString());
        // The rename has been applied on screen, but the camera entry is still disabled because no
        // avatar has arrived yet.
        assertFalse(activity.findViewById(R.id.camera_entry).isEnabled());
        // the disabled button saves nothing
        activity.findViewById(R.id.right_btn).performClick();
        idle();
        // After the idle window the stored name is still the old one, which shows that the click
        // on the disabled button saved nothing.
        assertEquals("Weekend Hikers", DataStore.get().list("groups").get(0).getAsJsonObject().get("name").getAsString());

        // The avatar event carries the new head URL, and the page enables the camera entry once it
        // receives the event.
        EventBus.getDefault().post(new GroupAvatarEvent("http://localhost/hikers.png"));
        Wait.until(() -> activity.findViewById(R.id.camera_entry).isEnabled());
        assertTrue(activity.findViewById(R.id.camera_entry).isEnabled());
        activity.findViewById(R.id.right_btn).performClick();
        // Finishing and the stored rename are awaited together, so neither of the assertions below
        // races the other.
        Wait.until(() -> activity.isFinishing()
                && "Sunday Hikers".equals(DataStore.get().list("groups").get(0).getAsJsonObject().get("name").getAsString()));
        assertEquals("Sunday Hikers", DataStore.get().list("groups").get(0).getAsJsonObject().get("name").getAsString());
        // The head URL is handed back to the caller in the result intent, under the groupHeadUrl
        // extra.
        assertEquals("http://localhost/hikers.png", shadowOf(activity).getResultIntent().getStringExtra("groupHeadUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCategoryPickedOnItsListPageIsShown() throws Exception {
        Activity activity = open("9001");
        activity.findViewById(R.id.group_profile_category_row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The category picker is built from the very intent that the edit page started, so it
        // receives the same extras.
        ActivityController<SelectGroupCategoryActivity> picker =
                Robolectric.buildActivity(SelectGroupCategoryActivity.class, started).setup();
        // More than one bound child is needed so that the second category can be tapped.
        Wait.until(() -> ((RecyclerView) picker.get().findViewById(R.id.recycler_view)).getChildCount() > 1);
        RecyclerView list = picker.get().findViewById(R.id.recycler_view);
        // The first row carries a check mark prefix, which marks the group's current category.
        assertEquals("\u2713 Outdoors", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(1).performClick();
        assertTrue(picker.get().isFinishing());
        // The picker's result intent is delivered to the edit page as though the picker had
        // returned to it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        // Music, the category of the tapped second row, replaces Outdoors on the edit page.
        assertEquals("Music", ((TextView) activity.findViewById(R.id.group_profile_category)).getText().toString());
    }

    @Test
    public void leavingWithUnsavedEditsAsksFirst() throws Exception {
        Activity activity = open("9001");
        activity.findViewById(R.id.group_profile_name_row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("group_name", "Sunday Hikers"));
        // The left button, pressed after an unsaved rename, does not finish the page even after
        // the idle window. It shows a confirm dialog instead.
        activity.findViewById(R.id.left_btn).performClick();
        idle();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    /** The back button's word is cut out of its shape: across its middle the letters' gaps come and go, where a bare shape makes none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBackButtonReadsBackAndATapOnItGoesBack() throws Exception {
        Activity activity = open("9001");
        View back = activity.findViewById(R.id.left_btn);
        // Draws the back button at its laid-out size into an ARGB bitmap. Native graphics mode is
        // what makes the real text pixels appear.
        Bitmap drawn = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        back.draw(new Canvas(drawn));
        int gaps = 0;
        // Scans the middle row of pixels from left to right and counts each fall from ink (alpha
        // over 128) to no ink. For example, alphas 200, 200, 0, 200, 0 count two gaps, at x=2 and
        // x=4.
        for (int x = 1; x < drawn.getWidth(); x++) {
            boolean ink = Color.alpha(drawn.getPixel(x, drawn.getHeight() / 2)) > 128;
            gaps += !ink && Color.alpha(drawn.getPixel(x - 1, drawn.getHeight() / 2)) > 128 ? 1 : 0;
        }
        assertTrue("Back is written on the button, gaps: " + gaps, gaps >= 4);
        Finger.tap(back);
        // No edit has been made, so the tap finishes the page without any dialog.
        Wait.until(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithUnsavedEditsAsksFirst() throws Exception {
        Activity activity = open("9001");
        Finger.tap(activity.findViewById(R.id.group_profile_intro_row));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The intro page's result is answered with a group_intro extra, which leaves an unsaved
        // edit.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("group_intro", "Trails on Sundays"));
        Finger.back(activity);
        // A back press while that edit is unsaved keeps the page open and shows a confirm dialog.
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Wait.until(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlacePickedOnThePlacePickerIsShownAndSaved() throws Exception {
        signIn();
        // Group 9002 is appended after the example groups, so it is read back at index 1. It comes
        // with a head URL already set.
        DataStore.get().list("groups").add(new Gson().fromJson(
                "{\"groupId\":\"9002\",\"name\":\"Climbers\",\"headUrl\":\"http://localhost/hikers.png\"}", JsonObject.class));
        Activity activity = open("9002");
        activity.findViewById(R.id.group_profile_location_row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<LocationPickerActivity> picker = Robolectric.buildActivity(LocationPickerActivity.class, started).setup();
        // More than two items are awaited because the test reads and taps position 2.
        Wait.until(() -> ((ListView) picker.get().findViewById(R.id.location_picker_list)).getCount() > 2);
        assertEquals("Group location", ((TextView) picker.get().findViewById(R.id.location_picker_title)).getText().toString());
        ListView list = picker.get().findViewById(R.id.location_picker_list);
        // no device position: the places nearest the map's default point, the hot places before the resorts
        assertEquals("Summit Gate", list.getItemAtPosition(2));
        // The item click goes through the list's click listener, which sets the picker's result
        // and finishes it.
        shadowOf(list).performItemClick(2);
        assertTrue(picker.get().isFinishing());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        assertEquals("Summit Gate", ((TextView) activity.findViewById(R.id.group_profile_location)).getText().toString());
        activity.findViewById(R.id.right_btn).performClick();
        // The save is detected by a location key appearing on the stored group.
        Wait.until(() -> DataStore.get().list("groups").get(1).getAsJsonObject().has("location"));
        JsonObject location = DataStore.get().list("groups").get(1).getAsJsonObject().getAsJsonObject("location");
        // The stored location keeps the place's id and a serialized place object whose title is
        // the picked name.
        assertEquals(603, location.get("mPoiId").getAsLong());
        assertTrue(location.get("mPoi").getAsString().contains("\"title\":\"Summit Gate\""));
    }

    /** Nobody signed in: a finger's tap on Save sends the edit, the server refuses it, and the group keeps its name for everyone. */
    @Test
    public void signedOutASaveLeavesTheGroupUnchanged() throws Exception {
        DataStore.get().list("groups").add(new Gson().fromJson(
                "{\"groupId\":\"9002\",\"name\":\"Climbers\",\"headUrl\":\"http://localhost/hikers.png\"}", JsonObject.class));
        Activity activity = open("9002");
        Finger.tap(activity.findViewById(R.id.group_profile_name_row));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("group_name", "Boulderers"));
        // The rename alone enables Save for this group, which already has a head URL.
        assertTrue(activity.findViewById(R.id.right_btn).isEnabled());
        Finger.tap(activity.findViewById(R.id.right_btn));
        idle();
        // The server refuses the save, so the stored name is unchanged and the page stays open.
        assertEquals("Climbers", DataStore.get().list("groups").get(1).getAsJsonObject().get("name").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGroupWithAHeadUrlShowsItAsItsPortrait() throws Exception {
        DataStore.get().list("groups").add(new Gson().fromJson(
                "{\"groupId\":\"9002\",\"name\":\"Climbers\",\"headUrl\":\"http://localhost/hikers.png\"}", JsonObject.class));
        open("9002");
        // The avatar is found by a literal resource id. getRequestedUrls lists the URLs the view
        // was asked to load, and here that is only the group's head URL.
        KwaiBindableImageView avatar = controller.get().findViewById(2131299560);
        assertEquals("[http://localhost/hikers.png]", avatar.getRequestedUrls().toString());
    }
}
