/*
 * Opens room 7001 in LivePlayActivity from a JSON data file and works its gift box. It covers the
 * backpack tab with each item's expiry, the privilege tab whose limited gift leads through a
 * prompt to a web dialog, and the text colours that mark the shown tab. openRoom writes the file,
 * resets both servers and signs in the file's currentUser if it has one. tearDown destroys the
 * activity, logs the user out and resets. find locates cells by the start of their text rather
 * than by id.
 */
package app.live.gift.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.base.gifshow.dialog.WebDialogFragment;
import app.live.core.show.context.fragment.LiveBaseFragment;
import start.Finger;

@RunWith(RobolectricTestRunner.class)
public class BackpackGiftPanelTest {
    /**
     * Set by openRoom; each test must open a room before tearDown runs.
     */
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Searches depth-first, in child order. It returns the view itself if it is a TextView whose
     * text starts with prefix, else the first match among its descendants, or null when nothing
     * matches.
     */
    private static TextView find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens live stream 7001 with the given data file, its "currentUser" signed in when it has one. */
    private void openRoom(String data) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // The store is read after the reset, so this check sees the new file. Data without
        // currentUser leaves the viewer signed out.
        if (DataStore.get().getObject("currentUser") != null) {
            QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        }
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theBoxsTabsShowTheViewersBackpackWithItsExpiryAndThePrivilegeGiftsLimits() throws Exception {
        // Two hours ahead in milliseconds: now plus 7,200,000.
        long inTwoHours = System.currentTimeMillis() + 2 * 3600 * 1000L;
        // Viewer 1001's backpack holds Rose, whose expireTime of 1 lies long past, and Star, which
        // expires in two hours. The privilege gift carries a prompt whose hint action has a link.
        String data = "{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"},\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
                + "\"live\":{\"liveStreamId\":\"7001\"}}],\"backpacks\":{\"1001\":["
                + "{\"id\":1,\"name\":\"Rose\",\"price\":1,\"expireTime\":1},"
                + "{\"id\":3,\"name\":\"Star\",\"price\":10,\"expireTime\":" + inTwoHours + "}]},"
                + "\"privilegeGifts\":[{\"id\":9,\"name\":\"VIP heart\",\"price\":30,\"prompt\":{\"title\":\"Limit\","
                + "\"description\":\"Level 5 viewers only\",\"okText\":\"See how\",\"hintAction\":{\"link\":\"http://localhost/vip\"}}}]}";
        openRoom(data);
        LiveBaseFragment room = (LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);
        View view = room.getView();
        // The gift button opens the box, and the backpack button switches it to the backpack tab.
        view.findViewById(R.id.live_gift_button).performClick();
        view.findViewById(R.id.live_gift_backpack_button).performClick();
        idle();

        View backpack = view.findViewById(R.id.live_gift_backpack_panel);
        assertEquals(View.VISIBLE, backpack.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.live_gift_normal_panel).getVisibility());
        // Each cell is one TextView whose lines are name, price and expiry; Rose's expiry reads
        // Expired.
        assertEquals("Rose\n1\nExpired", find(backpack, "Rose").getText().toString());
        // the star's expiry tip (a date and time) reads whole in its cell, under its name and price
        TextView star = find(backpack, "Star\n10\n");
        // The text's laid-out height plus its top and bottom padding must fit in the view's
        // height. Native graphics and the fixed 360 by 740 dp xhdpi screen make that height real.
        assertTrue(star.getLayout().getHeight() + star.getTotalPaddingTop() + star.getTotalPaddingBottom() <= star.getHeight());

        view.findViewById(R.id.live_gift_privilege_button).performClick();
        idle();
        // Switching to the privilege tab hides the backpack panel.
        assertEquals(View.GONE, backpack.getVisibility());
        View privilege = view.findViewById(R.id.live_gift_privilege_panel);
        find(privilege, "VIP heart").performClick();
        idle();
        View content = controller.get().findViewById(android.R.id.content);
        assertNotNull(find(content, "Level 5 viewers only"));
        // The prompt is searched from the activity's content root. Its confirm button opens a web
        // dialog in the room's child fragment manager, tagged
        // live-privilege-gift-activity_fragment and loaded with the hint link.
        content.findViewById(R.id.btn_confirm).performClick();
        idle();
        WebDialogFragment limit = (WebDialogFragment) room.getChildFragmentManager()
                .findFragmentByTag("live-privilege-gift-activity_fragment");
        assertEquals("http://localhost/vip", limit.getUrl());
    }

    /** The box's tabs tell the shown one apart: a finger on Backpack turns its colour and the Gifts tab's. */
    @Test
    public void theShownTabOfTheBoxReadsApartFromTheOthers() throws Exception {
        openRoom("{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"}}]}");
        View view = controller.get().findViewById(R.id.live_play_container);
        Finger.tap(view.findViewById(R.id.live_gift_button));
        idle();
        TextView gifts = view.findViewById(R.id.live_gift_normal_tab);
        TextView backpack = view.findViewById(R.id.live_gift_backpack_button);
        // Colours are taken while the Gifts tab is shown. After the tap, both tabs change and
        // Backpack takes exactly the colour Gifts had while shown.
        int giftsShown = gifts.getCurrentTextColor();
        int backpackHidden = backpack.getCurrentTextColor();
        Finger.tap(backpack);
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.live_gift_backpack_panel).getVisibility());
        assertNotEquals(backpackHidden, backpack.getCurrentTextColor());
        assertNotEquals(giftsShown, gifts.getCurrentTextColor());
        assertEquals(giftsShown, backpack.getCurrentTextColor());
    }
}
