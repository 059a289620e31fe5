/*
 * Builds a tab pager fragment in code with two tabs, whose default tab is picked by name. It
 * checks that the fragment opens on that tab and that switching by name moves both the current
 * fragment and the page-selected flag. The tab strip and the pager are given ids in the content
 * view, and a page change listener assigned to the base class's field records the positions it
 * hears. The test then compares those positions and selectedIndex after a switch.
 */
package app.page.tab;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.ui.widget.pager.tab.TabInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabPagerFragmentTest {

    public static class PageA extends BaseFragment {
    }

    public static class PageB extends BaseFragment {
    }

    /** Two tabs, the second one selected first by its id. */
    public static class TwoTabs extends TabPagerFragment {
        /**
         * Positions heard by the page change listener, in the order it hears them.
         */
        final List<Integer> selected = new ArrayList<>();

        @Override
        public int getLayoutResId() {
            // No layout resource is used; the content view is built in createContentView instead.
            return 0;
        }

        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            PagerSlidingTabStrip strip = new PagerSlidingTabStrip(inflater.getContext());
            // The strip and the pager are given the tabs and view_pager ids under which the base
            // class expects them.
            strip.setId(R.id.tabs);
            ViewPager pager = new ViewPager(inflater.getContext());
            pager.setId(R.id.view_pager);
            root.addView(strip);
            root.addView(pager);
            // Both fields belong to the base class. The listener assigned here is the one whose
            // calls fill selected.
            rootView = root;
            tabSelectListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selected.add(position);
                }
            };
            return root;
        }

        @Override
        public List<TabInfo> createTabInfos() {
            return Arrays.<TabInfo>asList(
                    new TabInfo<>(new PagerSlidingTabStrip.Tab("a", "A"), PageA.class, null),
                    new TabInfo<>(new PagerSlidingTabStrip.Tab("b", "B"), PageB.class, null));
        }

        @Override
        public String getDefaultTabName() {
            // Matches the id of the second TabInfo, so the fragment opens at position 1 on PageB.
            return "b";
        }
    }

    @Test
    public void opensTheDefaultTabAndSwitchesTabs() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.tips_state);
        activity.setContentView(container);
        TwoTabs fragment = new TwoTabs();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.tips_state, fragment).commit();
        // Draining the looper runs the add transaction and the pager's first page setup.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fragment.getCurrentPosition());
        Fragment b = fragment.getCurrentFragment();
        assertTrue(b instanceof PageB);
        assertTrue(((BaseFragment) b).isPageSelect());

        fragment.selectTabByName("a", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.getCurrentPosition());
        assertTrue(fragment.getCurrentFragment() instanceof PageA);
        assertTrue(((BaseFragment) fragment.getCurrentFragment()).isPageSelect());
        assertFalse(((BaseFragment) b).isPageSelect());
        // Only the switch to position 0 reaches the listener; the opening selection of position 1
        // does not appear here.
        assertEquals(Arrays.asList(0), fragment.selected);
        assertEquals(0, fragment.selectedIndex);
    }
}
