/*
 * Robolectric tests for the gift box a viewer opens in a live room. setUp writes a JSON fixture to
 * a temp file and points the "start.data" property at it. It then resets DataStore and
 * LiveRoomServer, clears the panel's stored prompt record, launches LivePlayActivity on stream
 * 7001 and clicks the room's gift button, so every test starts with the box open. Tests reach
 * views by id or through find, a prefix search over the view tree. Touch tests lay the decor view
 * out at a fixed size and drive swipes and taps through finger. tearDown undoes each piece of
 * global state so the fixture and stored prompts don't reach other tests.
 */
package live.gift.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.common.core.prefs.store.PreferenceHolder;
import app.live.core.show.context.fragment.LiveBaseFragment;

@RunWith(RobolectricTestRunner.class)
public class AudienceGiftPanelTest {
    /**
     * Seven live gifts feed the normal grid, so at six a page the seventh, "Mystery box", sits
     * alone on page two. Five fans-group gifts give that row a second page to swipe to. Only gift
     * 101 and gift 4 carry a magicFace and a prompt, whose descriptions the prompt tests look for
     * on screen.
     */
    private static final String DATA = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\"},\"fansGroupIntimacy\":{\"level\":3}}],"
            + "\"fansGroupGifts\":[{\"id\":101,\"name\":\"Fan light\",\"price\":1,\"magicFace\":{\"id\":9},"
            + "\"prompt\":{\"key\":\"fan_light\",\"description\":\"Fans only\"}},{\"id\":102},{\"id\":103},{\"id\":104},{\"id\":105}],"
            + "\"liveGifts\":["
            + "{\"id\":1,\"name\":\"Rose\",\"price\":1},{\"id\":2,\"name\":\"Heart\",\"price\":5},"
            + "{\"id\":3,\"name\":\"Star\",\"price\":10},{\"id\":4,\"name\":\"Rocket\",\"price\":100,"
            + "\"magicFace\":{\"id\":41},\"prompt\":{\"key\":\"rocket_face\",\"description\":\"A face for you\"}},"
            + "{\"id\":5,\"name\":\"Crown\",\"price\":50},{\"id\":6,\"name\":\"Lucky packet\",\"type\":2},"
            + "{\"id\":7,\"name\":\"Mystery box\",\"type\":3}]}";

    private ActivityController<LivePlayActivity> controller;
    /**
     * The room's fragment from live_play_container, looked up after setup so its view and its
     * giftBox and liveContext fields exist.
     */
    private LiveBaseFragment room;

    @Before
    public void setUp() throws Exception {
        // The fixture is written and published through the property before the stores are reset
        // and the room is launched below.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // Removing the record of shown prompts lets the Rocket prompt appear on its first click in
        // each test; the prompt test depends on this.
        PreferenceHolder.sharedPreferences.edit().remove(AudienceGiftPanel.LOCAL_STORAGE_KEY).commit();
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        // setup() runs create, start and resume; the idle passes then run work those steps posted,
        // before the fragment is looked up.
        idle();
        room = (LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);
        // Opening the box here means each test begins with it visible; the first test's second
        // click closes it again.
        room.getView().findViewById(R.id.live_gift_button).performClick();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
        PreferenceHolder.sharedPreferences.edit().remove(AudienceGiftPanel.LOCAL_STORAGE_KEY).commit();
    }

    /**
     * Five passes, not a wait for an empty queue: a task run in one pass may post more, and five
     * passes is the fixed budget every caller accepts.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first and pre-order, so the first matching TextView in child order wins, and null
     * comes back if none matches. A prefix is used because a cell's text joins name and price,
     * e.g. "Rose\n1", so "Rose" finds it.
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

    @Test
    public void theGiftButtonOpensTheRoomsGiftsSixAPage() {
        View box = room.getView().findViewById(R.id.live_audience_gift_box_view);
        // The box was opened in setUp; this confirms that start state before the grid is checked.
        assertEquals(View.VISIBLE, box.getVisibility());
        View grid = box.findViewById(R.id.live_gift_center_panel_normal_viewPager);
        assertEquals("Rose\n1", find(grid, "Rose").getText().toString());
        assertNotNull(find(grid, "Lucky packet"));
        // Seven gifts at six a page give 2 pages, and with more than one page the vertical
        // indicator is shown.
        assertEquals(2, ((com.kwai.library.widget.viewpager.GridViewPager) grid).getPageCount());
        assertEquals(View.VISIBLE, box.findViewById(R.id.live_gift_center_panel_v_indicator).getVisibility());

        // The gift button toggles: a second click on it hides the open box.
        room.getView().findViewById(R.id.live_gift_button).performClick();
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void backHidesTheOpenBoxFirstAndTheNextBackLeavesTheRoom() {
        View box = room.getView().findViewById(R.id.live_audience_gift_box_view);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The first Back goes to the open box and hides it without finishing the activity; only
        // the second Back leaves the room.
        pressBack();
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(controller.get().isFinishing());
        pressBack();
        assertTrue(controller.get().isFinishing());
    }

    private void pressBack() {
        start.Finger.back(controller.get());
        // Idling after the key lets any handling posted by the Back run before the caller's
        // asserts.
        idle();
    }

    @Test
    public void theFansGroupPanelShowsTheAnchorsFansGiftsAndTheViewersIntimacy() {
        View fansGroup = room.getView().findViewById(R.id.live_gift_panel_stub_layout_fans_group);
        assertEquals(View.VISIBLE, fansGroup.getVisibility());
        // Level 3 comes straight from the fixture's fansGroupIntimacy for this stream.
        assertEquals(3, room.liveContext.intimacyInfo.current.mLevel);
        find(fansGroup, "Fan light").performClick();
        idle();
        // The prompt may show outside the room's view, so the search starts at the activity's
        // content root.
        assertNotNull(find(controller.get().findViewById(android.R.id.content), "Fans only"));
    }

    @Test
    public void aGiftsPromptShowsOnceAndAnUnknownCellTellsItIsNotSupported() {
        View content = controller.get().findViewById(android.R.id.content);
        View grid = room.getView().findViewById(R.id.live_gift_center_panel_normal_viewPager);
        // Rocket has a prompt keyed "rocket_face"; its first click shows the description and
        // stores the key under LOCAL_STORAGE_KEY.
        find(grid, "Rocket").performClick();
        idle();
        assertNotNull(find(content, "A face for you"));
        assertTrue(PreferenceHolder.sharedPreferences.getString(AudienceGiftPanel.LOCAL_STORAGE_KEY, "").contains("rocket_face"));
        // Hiding the box removes the prompt from the screen, which the null check that follows
        // confirms.
        room.giftBox.hide();
        idle();
        assertNull(find(content, "A face for you"));

        room.giftBox.show();
        idle();
        // The key is already stored, so a second click on Rocket with the box shown again brings
        // no prompt.
        find(grid, "Rocket").performClick();
        idle();
        assertNull(find(content, "A face for you"));

        ((androidx.viewpager.widget.ViewPager) ((ViewGroup) grid).getChildAt(0)).setCurrentItem(1);
        idle();
        // The first child of the grid is its inner ViewPager, turned to index 1 above. Mystery
        // box, the seventh gift, lives on that second page, and its click shows the not-supported
        // notice.
        find(grid, "Mystery box").performClick();
        idle();
        assertFalse(find(content, "This packet is not supported") == null);
    }

    /**
     * Synthesises one gesture through the root's dispatchTouchEvent: a down, ten moves evenly
     * spaced 10 ms apart, and an up at 120 ms. From x=700 to x=40, move 5 lands at 700 +
     * (40-700)*5/10 = 370. Equal start and end points make a tap. Afterwards it idles and lays out
     * again, so positions read next reflect the new page.
     */
    private static void finger(View root, float fromX, float fromY, float toX, float toY) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
        layout(root);
    }

    private static void layout(View root) {
        // 720x1480 px matches the tests' w360dp-h740dp qualifier at xhdpi, where one dp is 2 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
    }

    /**
     * Bounds in window coordinates, the same space the decor view's touch events use, so centres
     * and edges can be fed to finger.
     */
    private static android.graphics.Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theVerticalGiftGridTurnsItsPageOnADragUp() {
        View root = controller.get().getWindow().getDecorView();
        com.kwai.library.widget.viewpager.GridViewPager grid = room.getView().findViewById(R.id.live_gift_center_panel_normal_viewPager);
        layout(root);
        android.graphics.Rect at = onScreen(grid);
        // a drag sideways leaves the first page; a drag up shows the second, whose cells take a finger
        finger(root, at.right - 20, at.centerY(), at.left + 20, at.centerY());
        assertEquals(0, grid.getCurrentItem());
        // An upward drag from 20 px above the grid's bottom to 20 px below its top turns it to
        // page 1.
        finger(root, at.centerX(), at.bottom - 20, at.centerX(), at.top + 20);
        assertEquals(1, grid.getCurrentItem());
        android.graphics.Rect box = onScreen(find(grid, "Mystery box"));
        // The cell must lie wholly inside the grid's bounds, so the tap below lands on a visible
        // cell.
        assertTrue(at.contains(box));
        finger(root, box.centerX(), box.centerY(), box.centerX(), box.centerY());
        assertNotNull(find(controller.get().findViewById(android.R.id.content), "This packet is not supported"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theFansGroupRowsDotsFollowItsPage() {
        View root = controller.get().getWindow().getDecorView();
        View fansGroup = room.getView().findViewById(R.id.live_gift_panel_stub_layout_fans_group);
        layout(root);
        com.kwai.library.widget.viewpager.GridViewPager row = fansGroup.findViewById(R.id.live_gift_panel_grid);
        android.graphics.Rect at = onScreen(row);
        // The fans-group row pages sideways: a right-to-left drag across it moves to page 1, which
        // its five gifts provide.
        finger(root, at.right - 20, at.centerY(), at.left + 20, at.centerY());
        assertEquals(1, row.getCurrentItem());
        // The row's indicator reads its currentItem from the row's page, so it follows the swipe
        // to 1.
        assertEquals(1, ((com.kwai.library.widget.pageindicator.HorizontalPageIndicator)
                fansGroup.findViewById(R.id.live_gift_center_panel_fans_group_indicator)).currentItem);
    }
}
