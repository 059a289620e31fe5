/*
 * Loads a profile from a temporary data file that holds one user with a goods-tab config of two
 * tabs. The test checks the tab row and the goods list, and what a tab tap changes. It registers
 * itself on the default EventBus to collect TabEvent posts, so registration comes before the
 * activity is built and is undone in tear-down.
 */
package app.sku.tab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.sku.tab.model.event.TabEvent;

@RunWith(RobolectricTestRunner.class)
public class SkuTabPresenterTest {
    private ActivityController<UserProfileActivity> controller;
    /**
     * Holds every TabEvent received, in posting order. The test reads the last one after its tap.
     */
    public final List<TabEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TabEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void tappingAGoodsTabShowsItsGoodsAndPostsItsEvent() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // Tab t1 has two items and t2 has one, so the list size tells which tab is selected: 2
        // before the tap and 1 after it.
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"9\",\"user_name\":\"Tea Shop\",\"adBusinessInfo\":{\"skuTab\":{"
                + "\"id\":\"g\",\"isShowTab\":true,\"tabList\":[{\"id\":\"t1\",\"name\":\"Tea\",\"itemList\":[{\"title\":\"Green\"},{\"title\":\"Black\"}]},"
                + "{\"id\":\"t2\",\"name\":\"Cups\",\"itemList\":[{\"title\":\"Clay cup\",\"price\":\"$9\"}]}]}}}]}").getBytes(StandardCharsets.UTF_8));
        // The property is set before the reset so that the store reloads from this temporary file.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        EventBus.getDefault().register(this);
        // The deep link opens profile 9, the only user in the data file.
        controller = Robolectric.buildActivity(UserProfileActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/9"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();

        LinearLayout tabs = activity.findViewById(R.id.business_profile_sku_tab_container);
        RecyclerView goods = activity.findViewById(R.id.recycler_view_id);
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(2, goods.getAdapter().getItemCount());

        // Tapping the second tab selects it and swaps the list to its single item. It also posts
        // an event naming that tab, with the zero-based position 1.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("Clay cup", ((TextView) goods.getChildAt(0).findViewById(R.id.business_sku_item_title)).getText().toString());
        TabEvent last = events.get(events.size() - 1);
        assertEquals("Cups", last.tab.mName);
        assertEquals(1, last.position);
    }
}
