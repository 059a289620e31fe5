package app.detail.jalratra.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.filter.event.FilterStatusChangedEvent;
import app.photo.event.PhotoBlockEvent;

/** A block of the photo a slide page shows (kwai://musicstation?photoIds=5001) marks it filtered and holds the pager. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCommentPresenterTest {
    private ActivityController<PhotoDetailActivity> page;
    private final List<FilterStatusChangedEvent> changes = new ArrayList<>();

    @Subscribe
    public void onEvent(FilterStatusChangedEvent event) {
        changes.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aBlockOfThePhotoInViewStopsThePagerOnceAndABlockOfAnotherDoesNothing() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().register(this);

        EventBus.getDefault().post(new PhotoBlockEvent(true, "5099"));
        assertTrue(page.get().getJalraTraViewPager().isSlidable());
        EventBus.getDefault().post(new PhotoBlockEvent(true, "5001"));
        EventBus.getDefault().post(new PhotoBlockEvent(true, "5001"));
        ShadowLooper.idleMainLooper();
        assertFalse(page.get().getJalraTraViewPager().isSlidable());
        assertEquals(2, page.get().getCurrentPhoto().getPhotoMeta().mFilterStatus);
        assertEquals(1, changes.size());
    }
}
