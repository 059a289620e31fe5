/*
 * Checks which link a mission pendant on the photo detail page opens. Each test puts a mission
 * into remote config at the pendant's place, opens a detail page, clicks the pendant and reads the
 * data URI of the next started activity. The pendant singleton keeps its task in a private field,
 * and setUp and tearDown clear that field by reflection. tearDown also closes the detail pages.
 */
package app.mission.pendant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.config.RemoteConfig;
import app.detail.photo2.DetailPages;
import app.pendant.manager.PendantSingleton;
import app.singleton.SingletonRegistry;

/** A mission's pendant over a photo opens the mission's page of its state: running, or complete. */
@RunWith(RobolectricTestRunner.class)
public class MissionPendantClickListenerTest {
    @Before
    public void setUp() throws Exception {
        forgetTask();
    }

    @After
    public void tearDown() throws Exception {
        DetailPages.close();
        forgetTask();
        com.yxcorp.gifshow.pendant.widget.AdsorbedPendant.u = true;
    }

    /** The pendant task is loaded once a run; each test starts with none. */
    private static void forgetTask() throws Exception {
        // Reflection reaches the private task field on the instance held by the singleton
        // registry. Setting it to null leaves no task behind from another test.
        Field task = PendantSingleton.class.getDeclaredField("task");
        task.setAccessible(true);
        task.set(SingletonRegistry.get(PendantSingleton.class), null);
    }

    private static String tapPendant(int currentCount) throws Exception {
        // The target count is fixed at 3. A current count of 1 is below the target and picks the
        // in-progress link, while 3 reaches it and picks the completion link.
        RemoteConfig.put(PendantSingleton.PLACE, "{\"mMissionInfo\":{\"mTaskId\":\"m1\",\"mCurrentCount\":" + currentCount
                + ",\"mTargetCount\":3,\"mTaskInProgressUrl\":\"kwai://tag/music/9\",\"mTaskCompleteUrl\":\"kwai://search?keyword=done\"}}");
        PhotoDetailActivity activity = DetailPages.open("");
        View pendant = activity.findViewById(R.id.photo_detail_pendant);
        pendant.performClick();
        // The click starts an activity, and the data of its intent is the link that was chosen.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    @Test
    public void aRunningMissionsPendantOpensItsProgressPage() throws Exception {
        assertEquals("kwai://tag/music/9", tapPendant(1));
    }

    @Test
    public void aCompleteMissionsPendantOpensItsCompletionPage() throws Exception {
        assertEquals("kwai://search?keyword=done", tapPendant(3));
    }
}
