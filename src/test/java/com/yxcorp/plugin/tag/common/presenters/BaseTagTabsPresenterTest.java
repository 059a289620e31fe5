/*
 * Tests for the music tag page, fed a generated data file of 26 photos through the `start.data`
 * system property. `setUp` writes the file, resets `DataStore`, opens the page by its link, waits
 * until the grid's adapter holds the first 20 items, and lays the grid out at 656×480 so synthetic
 * touches land on real rows. The tests cover a tap opening a photo's detail page, the tab text
 * colours, each tab keeping its own scroll place, paging up to all 26 items, a drag inside the
 * page's scroll view, and caption ellipsis. `tearDown` destroys the activity and clears the static
 * share tags, the property and the store, so no test sees another's state.
 */
package com.yxcorp.plugin.tag.common.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import start.Finger;

/** A music tag with 26 photos (#Rain in their captions), its page opened by its link. */
@RunWith(RobolectricTestRunner.class)
public class BaseTagTabsPresenterTest {
    private ActivityController<TagMusicActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Each entry is preceded by a comma except the first. Only photo 1 gets the long caption,
        // which the ellipsis test reads. Timestamps run 1000, 2000 … 26000, and photo ids run p1
        // to p26.
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= 26; i++) {
            photos.append(i > 1 ? "," : "").append("{\"common\":{\"caption\":\"Shot ").append(i)
                    .append(i == 1 ? " at dawn from the ridge, the rain coming in over the valley below and the town lights going out" : "")
                    .append(" #Rain\",\"timestamp\":").append(i * 1000)
                    .append("},\"ext\":{\"type\":1},\"user\":{\"user_id\":\"1\",\"user_name\":\"Ann\"},\"photo\":{\"photo_id\":\"p").append(i).append("\"}}");
        }
        File data = File.createTempFile("tag", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"tags\":[{\"tagInfo\":{\"tagId\":\"9\",\"tagName\":\"Rain\"}}],\"photos\":[" + photos + "]}")
                .getBytes(StandardCharsets.UTF_8));
        // The property points the store at this file, and `DataStore` is reset right after, as in
        // `tearDown`, so it starts over from this file.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(TagMusicActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tag/music/9"))).setup();
        list = controller.get().findViewById(R.id.tag_photo_list);
        // Waits for the first page of 20 items before layout. `measure(0, 0)` passes UNSPECIFIED
        // specs of size 0, and the explicit layout then fixes the grid's bounds at 656×480.
        idleUntil(20);
        list.measure(0, 0);
        list.layout(0, 0, 656, 480);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // `pendingShareTags` is static and outlives the activity, so it is emptied here.
        app.tag.scroll.TagSharePresenter.pendingShareTags.clear();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private void idleUntil(int count) {
        // At most 20 rounds of 100 ms of main-looper time, stopping as soon as the adapter holds
        // `count` items. It does not fail when the count is never reached; the caller's assertion
        // does.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() < count; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger on the grid, from (x, y1) to (x, y2). */
    private void finger(float x, float y1, float y2) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y1, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, evenly spaced between `y1` and `y2`. For 450→50, move 5 is at
            // y = 450 + (−400)·5/10 = 250. With `y1 == y2` the finger stays still, which makes a
            // tap.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y2, 0));
        // Idling lets work posted by the gesture (clicks, scroll callbacks, page loads) run before
        // the caller checks results.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aTapOnAPhotoOpensItsPage() {
        // A still finger at (100, 100) touches the grid's first cell, which the assertion below
        // identifies as photo p1.
        finger(100, 100, 100);

        Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p1", ((com.yxcorp.gifshow.detailbase.PhotoDetailParam) org.parceler.Parcels.unwrap(
                opened.getParcelableExtra(PhotoDetailActivity.KEY_PHOTO))).mPhoto.getPhotoId());
    }

    @Test
    public void theSelectedTabShowsSelected() {
        TabLayout tabs = controller.get().findViewById(R.id.tag_photo_tabs);
        TextView hot = tabs.getTabAt(0).getView().findViewById(android.R.id.text1);
        TextView latest = tabs.getTabAt(1).getView().findViewById(android.R.id.text1);
        // The hot tab's colour while it is selected, used as the reference for "selected".
        int selectedColour = hot.getCurrentTextColor();
        tabs.getTabAt(1).select();

        assertNotEquals(selectedColour, hot.getCurrentTextColor());
        assertEquals(selectedColour, latest.getCurrentTextColor());
    }

    @Test
    public void eachTabOpensAtItsOwnPlace() {
        TabLayout tabs = controller.get().findViewById(R.id.tag_photo_tabs);
        // A 400 px upward drag scrolls the hot tab's grid; its first visible position is recorded
        // before switching tabs.
        finger(300, 450, 50);
        int hotPlace = ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        tabs.getTabAt(1).select();
        idleUntil(20);
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // Checked so that restoring position 0 cannot pass trivially: the drag must really have
        // scrolled the hot tab.
        assertNotEquals(0, hotPlace);
        assertEquals(hotPlace, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theGridsEndInViewAsksForTheNextPage() {
        // a grid tall enough to show the first page whole: no drag can scroll it
        list.layout(0, 0, 656, 2400);
        // Nothing is dragged here, so reaching 26 items shows that the end of the grid being in
        // view is enough to load the next page.
        idleUntil(26);

        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheGridsEndShowsTheRestOnBothTabs() {
        for (int tab = 0; tab < 2; tab++) {
            ((TabLayout) controller.get().findViewById(R.id.tag_photo_tabs)).getTabAt(tab).select();
            idleUntil(20);
            assertEquals(20, list.getAdapter().getItemCount());
            // At most 8 upward drags per tab, each followed by waiting for 26 items. The loop
            // stops as soon as the second page has arrived, and each tab starts again from its own
            // first 20.
            for (int i = 0; i < 8 && list.getAdapter().getItemCount() < 26; i++) {
                finger(300, 450, 50);
                idleUntil(26);
            }
            assertEquals(26, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aFingerOnTheGridInThePageScrollsTheGrid() {
        // the grid lies in the page's scroll view, longer than the screen: once the page brought it up, a drag along it
        // scrolls the grid, not the page
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        // The first drag is on the tag name, outside the grid. Only the three drags after it are
        // on the grid itself.
        Finger.drag(controller.get().findViewById(R.id.tag_name), -100);
        for (int i = 0; i < 3; i++) {
            Finger.drag(list, -300);
        }

        assertNotEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCaptionLongerThanTwoLinesEndsInAnEllipsis() {
        // The list is laid out again so that child 0 exists. Child 0 is photo 1, whose caption is
        // the long one.
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        TextView caption = list.getChildAt(0).findViewById(R.id.tag_photo_caption);

        assertEquals(2, caption.getLineCount());
        // `getEllipsisCount(1)` counts the characters cut from the second line, so a positive
        // value means the caption ends in an ellipsis there.
        assertTrue(caption.getLayout().getEllipsisCount(1) > 0);
    }
}
