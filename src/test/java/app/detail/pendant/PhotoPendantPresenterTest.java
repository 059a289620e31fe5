package app.detail.pendant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.RemoteConfig;
import app.detail.photo2.DetailPages;
import app.mission.pendant.MissionPendant;
import app.pendant.manager.PendantSingleton;
import app.singleton.SingletonRegistry;

@RunWith(RobolectricTestRunner.class)
public class PhotoPendantPresenterTest {
    @After
    public void tearDown() {
        MissionPendant task = SingletonRegistry.get(PendantSingleton.class).getPendantTask();
        if (task != null) {
            task.dismiss();
        }
        DetailPages.close();
    }

    @Test
    public void theServersPendantShowsOverThePlayingPhotoOpensItsLinkAndHidesWhenThePagePauses() throws Exception {
        RemoteConfig.put(PendantSingleton.PLACE, "{\"mLinkUrl\":\"kwai://tag/music/9\"}");
        PhotoDetailActivity activity = DetailPages.open("");
        View pendant = activity.findViewById(R.id.photo_detail_pendant);
        assertEquals(View.VISIBLE, pendant.getVisibility());

        pendant.performClick();
        assertEquals("kwai://tag/music/9", shadowOf(activity).getNextStartedActivity().getData().toString());

        DetailPages.page.pause();
        assertEquals(View.GONE, pendant.getVisibility());
    }
}
