/*
 * Exercises the local page's refresh and touch handling on HomeActivity seeded from
 * data/example.json. openLocal selects the first home tab and then the LOCAL tab, idles, and uses
 * Wait.untilLoaded to wait until the HomeLocalFragment's feed has loaded. The tests change
 * pageState (city, flags, the migrate-tip subject) and wait for its flags to clear. They then read
 * the ForceNestedScrollRefreshLayout and its TipRefreshView, or send synthetic MotionEvent
 * sequences to that layout and check scrolling and refreshing.
 */
package app.local.home.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.homepage.widget.ForceNestedScrollRefreshLayout;
import com.yxcorp.gifshow.widget.TipRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.home.local.HomeLocalFragment;
import app.local.home.list.LocalPageList;
import app.shared.feature.city.model.CityInfo;
import start.Wait;

/**
 * A move to another city takes the local page there; its next refresh tells the city in its tip. A pull down from where
 * no card takes the touch refreshes the page; a drag scrolls its list, and a drag down on the scrolled list scrolls it back.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRefreshPresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Twenty rounds of sleeping 20 ms and then draining the main looper, about 400 ms in all, so
     * work from other threads can post back before the lookup.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns null if the host has no HomeLocalFragment; otherwise it returns only after that
     * fragment's feed has loaded.
     */
    private HomeLocalFragment openLocal() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.LOCAL.mTabId, null);
        idle();
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeLocalFragment) {
                Wait.untilLoaded((HomeLocalFragment) fragment);
                return (HomeLocalFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void aMoveToAnotherCityTakesTheListThereAndTheRefreshTellsIt() throws Exception {
        HomeLocalFragment local = openLocal();
        CityInfo city = new CityInfo();
        city.mCityName = "North Ridge";
        // The city is set before true is sent on mMigrateTipShowing. The wait then needs the flags
        // cleared and the LocalPageList's cityInfo named "North Ridge".
        local.pageState.city = city;
        local.pageState.mMigrateTipShowing.onNext(true);
        Wait.until(() -> !local.pageState.hasFlags() && ((LocalPageList) local.getFeedPage()).cityInfo != null
                && "North Ridge".equals(((LocalPageList) local.getFeedPage()).cityInfo.mCityName));
        Wait.untilLoaded(local);
        LocalPageList list = (LocalPageList) local.getFeedPage();
        assertEquals("North Ridge", list.cityInfo.mCityName);
        assertFalse(local.pageState.hasFlags());
        // The seed's first item for the new city is expected to be captioned "Sunrise over the
        // ridge".
        assertEquals("Sunrise over the ridge", list.getItems().get(0).getCaption());

        ForceNestedScrollRefreshLayout layout = local.getView().findViewById(R.id.local_home_refresh_layout);
        // Marking the layout refreshing and reloading the list starts a refresh. When it ends, the
        // tip must be shown and name the city set above.
        layout.setRefreshing(true);
        list.reload();
        TipRefreshView tip = (TipRefreshView) layout.getRefreshView();
        Wait.until(() -> !layout.isRefreshing() && tip.mTipClipView.getVisibility() == View.VISIBLE);
        assertFalse(layout.isRefreshing());
        assertEquals(View.VISIBLE, tip.mTipClipView.getVisibility());
        assertEquals("Now showing North Ridge", tip.mTipTextView.getText().toString());
        // the tip is drawn last, over the list's cards
        assertEquals(layout.indexOfChild(tip), layout.getChildDrawingOrder(layout.getChildCount() - 1));
    }

    @Test
    public void aSignInWhileThePageShowsReloadsItWithoutTheTip() throws Exception {
        HomeLocalFragment local = openLocal();
        // The test expects flag 1 to be cleared by a reload, after which the tip stays disabled
        // and the list still has items.
        local.pageState.addFlag(1);
        Wait.until(() -> !local.pageState.hasFlags());
        Wait.untilLoaded(local);
        assertFalse(local.pageState.hasFlags());
        TipRefreshView tip = (TipRefreshView) ((ForceNestedScrollRefreshLayout) local.getView().findViewById(R.id.local_home_refresh_layout)).getRefreshView();
        assertFalse(tip.tipEnabled);
        assertTrue(local.getFeedPage().getItems().size() > 0);
    }

    @Test
    public void aPullDownFromTheGapBesideACardRefreshesTheList() throws Exception {
        HomeLocalFragment local = openLocal();
        ForceNestedScrollRefreshLayout layout = local.getView().findViewById(R.id.local_home_refresh_layout);
        View card = ((ViewGroup) local.getView().findViewById(R.id.recycler_view)).getChildAt(0);
        // One pixel right of the first card is a gap that no card handles, so the touches go to
        // the refresh layout.
        float x = card.getRight() + 1;
        long time = SystemClock.uptimeMillis();
        // The touch goes down at y 1, moves to 100, 200, 300 and 400, and lifts at 400: a
        // 400-pixel pull from the top. The layout must be refreshing right after the lift and stop
        // once the load ends.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int y = 100; y <= 400; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue(layout.isRefreshing());
        Wait.until(() -> !layout.isRefreshing());
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aDragScrollsTheListAndADragDownOnTheScrolledListScrollsItBackInsteadOfRefreshing() throws Exception {
        HomeLocalFragment local = openLocal();
        ForceNestedScrollRefreshLayout layout = local.getView().findViewById(R.id.local_home_refresh_layout);
        View card = ((RecyclerView) local.getView().findViewById(R.id.recycler_view)).getChildAt(0);
        int top = card.getTop();
        // Dragging from 250 up to 20 scrolls the list, so the first card's top moves up. Dragging
        // back from 20 to 250 must return it exactly to its old top and must not start a refresh,
        // because the list was scrolled.
        drag(layout, 250, 20);
        assertTrue(card.getTop() < top);
        drag(layout, 20, 250);
        assertEquals(top, card.getTop());
        assertFalse(layout.isRefreshing());
    }

    /**
     * Sends a down, ten moves 10 ms apart and an up at 200 ms, all at x 10. The y of move i is
     * fromY + (toY - fromY) * i / 10. For 250 to 20 that is 250 - 23i: 227, 204, down to 20.
     */
    private static void drag(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
