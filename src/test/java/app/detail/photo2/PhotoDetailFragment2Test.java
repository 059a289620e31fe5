/*
 * Drives the atlas detail page for photo 5003, loaded from data/example.json through an
 * ActivityController. It polls with Wait.until because the fragment, its child comment fragment
 * and the list adapter all appear after setup returns. shown() and listSize() look up the fragment
 * again on every call, so each poll sees the current fragment rather than one captured too early.
 * setUp points the data store at the example file before each test, and tearDown destroys the
 * activity and clears the property.
 */
package app.detail.photo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import start.Wait;

/**
 * An atlas's detail page (kwai://work/5003): its pictures one under another in the page's list,
 * the photo's comments below them; the long photo's top bar slides away as the list goes back up
 * and returns as it goes on down.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailFragment2Test {
    private ActivityController<PhotoDetailActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The detail page the activity shows. */
    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.photo_detail_container);
    }

    /** The items of the shown page's list, -1 before it has one. */
    private int listSize() {
        // Any link in this chain may still be missing while the page builds. A missing link yields
        // null and so -1, which keeps a poll waiting instead of throwing.
        RecyclerView list = shown() == null || shown().getView() == null ? null : shown().getView().findViewById(R.id.detail_list_recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void anAtlasShowsItsPicturesAndComments() throws Exception {
        controller = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5003"))).setup();
        // The wait ends only when the child comment fragment has a view and the list holds exactly
        // one item per atlas picture. An atlas of 3 pictures, for example, waits for an item count
        // of 3.
        Wait.until(100, () -> shown() instanceof PhotoDetailFragment2 && ((PhotoDetailFragment2) shown()).presenter.childFragment != null
                && ((PhotoDetailFragment2) shown()).presenter.childFragment.getView() != null
                && listSize() == ((PhotoDetailFragment2) shown()).photo.getAtlasList().size());
        Fragment page = shown();
        assertTrue(page instanceof PhotoDetailFragment2);
        PhotoDetailFragment2 detail = (PhotoDetailFragment2) page;
        RecyclerView list = detail.getView().findViewById(R.id.detail_list_recycler_view);
        assertEquals(detail.photo.getAtlasList().size(), list.getAdapter().getItemCount());
        assertTrue(detail.presenter.childFragment.isAdded());
        // The child fragment's view must sit directly inside the comment_bar container.
        assertEquals(R.id.comment_bar, ((android.view.View) detail.presenter.childFragment.getView().getParent()).getId());
    }

    @Test
    public void theLongPhotosTopBarSlidesWithTheList() throws Exception {
        controller = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5003"))).setup();
        Wait.until(100, () -> listSize() > 0);
        android.view.View root = controller.get().getSupportFragmentManager().findFragmentById(R.id.photo_detail_container).getView();
        RecyclerView list = root.findViewById(R.id.detail_list_recycler_view);
        android.view.View topBar = root.findViewById(R.id.ppsSlidePlayLongPhotoSlidePanel);

        // The list scrolls 300 pixels one way and then 100 back. That move back must push the bar
        // fully off, so its translationY settles at minus its height, within half a pixel.
        list.scrollBy(0, 300);
        list.scrollBy(0, -100);
        // For example, a 48-pixel bar must reach a translationY of -48 ± 0.5.
        Wait.until(100, () -> Math.abs(topBar.getTranslationY() + topBar.getHeight()) <= 0.5F);
        assertEquals(-topBar.getHeight(), topBar.getTranslationY(), 0.5F);

        // Another 100 pixels in the first direction must bring the bar back to a translationY of
        // 0.
        list.scrollBy(0, 100);
        Wait.until(100, () -> Math.abs(topBar.getTranslationY()) <= 0.5F);
        assertEquals(0, topBar.getTranslationY(), 0.5F);
    }
}
