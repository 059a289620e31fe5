/*
 * Checks that the local page's header list scrolls back to its first entry when the shown LOCAL
 * tab is tapped again. setUp points "start.data" at data/example.json and resets DataStore. The
 * test builds HomeActivity, selects the first tab of NasaHomeFragment and then the LOCAL tab of
 * the HomeTabHostFragment, and finds HomeLocalFragment among the host's children. The seeded
 * header is empty and GONE, so the test gives it its own adapter, scrolls it away from the top and
 * taps the tab.
 */
package app.local.home.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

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
import app.feed.exposure.HomeTabHelper;
import app.feed.exposure.HomeTabHostFragment;
import app.home.local.HomeLocalFragment;

/** The local page's header list goes back to its first entry when the shown local tab is tapped again. */
@RunWith(RobolectricTestRunner.class)
public class LocalHeaderPresenterTest {
    /**
     * Built inside the test and destroyed by tearDown.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        // The path is resolved against the working directory the tests run from.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aTapOnTheShownLocalTabTakesTheHeaderToItsTop() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        // The main looper is drained after each tab selection so the fragment changes are done
        // before the next lookup.
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.LOCAL.mTabId, null);
        ShadowLooper.idleMainLooper();
        HomeLocalFragment local = null;
        // Keeps the last HomeLocalFragment among the host's child fragments.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeLocalFragment) {
                local = (HomeLocalFragment) fragment;
            }
        }
        RecyclerView header = local.getView().findViewById(R.id.home_header);
        // an empty header stays out of the layout
        assertEquals(View.GONE, header.getVisibility());

        // The header is made visible, 50 pixels high, with a vertical layout manager, so its rows
        // take part in layout.
        header.setVisibility(View.VISIBLE);
        header.getLayoutParams().height = 50;
        header.setLayoutManager(new LinearLayoutManager(local.getContext()));
        header.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView entry = new TextView(parent.getContext());
                // Each row is 40 pixels high, so the 50-pixel list shows at most two rows.
                // Scrolling to entry 6 of 10 must then leave the first visible position above 0.
                entry.setHeight(40);
                return new RecyclerView.ViewHolder(entry) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("entry " + position);
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        header.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        assertTrue(((LinearLayoutManager) header.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // The tab is tapped through HomeTabHelper while the local page is already shown; the
        // header must then report position 0 as its first visible entry.
        HomeTabHelper.of(local).getTab(HomeTab.LOCAL).view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((LinearLayoutManager) header.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
