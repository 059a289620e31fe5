package app.business.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class PhotoShowFragmentTest {
    private ActivityController<UserProfileActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aBusinessProfileShowsThePhotosThatMentionItAndLogsEachShownOnce() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        controller = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/1003"))).setup();
        ShadowLooper.idleMainLooper();
        UserProfileActivity activity = controller.get();
        PhotoShowFragment tab = (PhotoShowFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.business_photo_tab_container);
        RecyclerView list = tab.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(new HashSet<>(Arrays.asList("5001", "5002")), tab.shownPhotoIds);

        tab.refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(2, tab.shownPhotoIds.size());

        android.view.View decor = activity.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
