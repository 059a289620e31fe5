/*
 * Each test points "start.data" at a data file, resets DataStore, opens PoiListActivity on a poi
 * URI and waits until the page in page_container has loaded and shows rows. The first test opens
 * the folded card and blocks a photo, the second edits the store's first POI before opening, and
 * the third writes a POI of fourteen photos to page through. tearDown takes the activity down and
 * clears the property.
 */
package travel.poi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.core.base.model.PhotoItem;
import app.photo.event.PhotoBlockEvent;
import start.Wait;

/**
 * A POI's page (kwai://poi?poiId=p1): the POI over the photos taken there; the folded card opens
 * into the photos it folds, in its place; a photo blocked leaves the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiListFragmentTest {
    /**
     * Set by each test; tearDown takes it through pause, stop and destroy.
     */
    private ActivityController<PoiListActivity> controller;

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
     * The page list's items in order: a photo by its id, and the folded card, which has no photo,
     * as "folded".
     */
    private static List<String> photoIds(PoiListFragment page) {
        List<String> ids = new ArrayList<>();
        for (PhotoItem item : page.getPageList().getItems()) {
            ids.add(item.photo == null ? "folded" : item.photo.getPhotoId());
        }
        return ids;
    }

    @Test
    public void theFoldedCardOpensIntoItsPhotosAndABlockedPhotoLeaves() throws Exception {
        controller = Robolectric.buildActivity(PoiListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://poi?poiId=p1"))).setup();
        PoiListFragment page = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        Wait.untilLoaded(page);
        Wait.until(() -> page.getRecyclerView().getChildCount() > 0);
        // findViewById on the recycler returns the first match, here in the POI row.
        assertEquals("Night Market", ((TextView) page.getRecyclerView().findViewById(R.id.poi_name)).getText().toString());
        // The address counts three photos while the grid shows two and a folded card; with the
        // folded ids and one photo id gone, the second test expects "1 photo", singular.
        assertEquals("Lantern Street 8 · 3 photos", ((TextView) page.getRecyclerView().findViewById(R.id.poi_address)).getText().toString());
        assertEquals(java.util.Arrays.asList("5002", "5001", "folded"), photoIds(page));

        // Children run one ahead of the items, the POI row first, so child 3 is the folded card,
        // item 2.
        page.getRecyclerView().getChildAt(3).performClick();
        // Opening keeps three items: 5003 takes the folded card's place.
        Wait.until(() -> page.getAdapter().getItemCount() == 3 && !photoIds(page).contains("folded"));
        assertEquals(java.util.Arrays.asList("5002", "5001", "5003"), photoIds(page));
        assertEquals(3, page.getAdapter().getItemCount());

        // No wait follows: the photo must leave the page list while post runs.
        EventBus.getDefault().post(new PhotoBlockEvent(true, "5001"));
        assertEquals(java.util.Arrays.asList("5002", "5003"), photoIds(page));
    }

    @Test
    public void aPoiOfOnePhotoReadsOnePhoto() throws Exception {
        // Edited after setUp's reset and before the activity opens; the test relies on these edits
        // reaching the page's load.
        DataStore.get().list("pois").get(0).getAsJsonObject().remove("foldedPhotoIds");
        DataStore.get().list("pois").get(0).getAsJsonObject().getAsJsonArray("photoIds").remove(0);
        controller = Robolectric.buildActivity(PoiListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://poi?poiId=p1"))).setup();
        PoiListFragment page = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        Wait.untilLoaded(page);
        Wait.until(() -> page.getRecyclerView().getChildCount() > 0);
        assertEquals("Lantern Street 8 · 1 photo", ((TextView) page.getRecyclerView().findViewById(R.id.poi_address)).getText().toString());
    }

    @Test
    public void aPoisGridLoadsItsNextPageAsItsEndComesIntoView() throws Exception {
        StringBuilder photos = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // Fourteen photos with ids "1" to "14", a comma before each but the first.
        for (int i = 1; i <= 14; i++) {
            photos.append(i > 1 ? "," : "").append("{\"common\":{\"caption\":\"Pier ").append(i)
                    .append("\"},\"ext\":{\"type\":1},\"photo\":{\"photo_id\":\"").append(i).append("\"}}");
            ids.append(i > 1 ? "," : "").append("\"").append(i).append("\"");
        }
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        java.nio.file.Files.write(data.toPath(), ("{\"photos\":[" + photos + "],\"pois\":[{\"poiId\":\"p2\",\"name\":\"Pier\","
                + "\"photoIds\":[" + ids + "]}]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Overrides setUp's file, then resets again.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(PoiListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://poi?poiId=p2"))).setup();
        PoiListFragment page = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        Wait.untilLoaded(page);
        Wait.until(() -> page.getRecyclerView().getChildCount() > 0);
        // A first page of ten; the scroll below reaches the end, and the remaining four must
        // follow.
        assertEquals(10, page.getPageList().getItems().size());
        page.getRecyclerView().scrollBy(0, 100000);
        Wait.until(() -> page.getPageList().getItems().size() == 14);
        assertEquals(14, page.getPageList().getItems().size());
    }
}
