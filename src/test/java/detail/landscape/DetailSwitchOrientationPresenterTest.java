/*
 * Opens a detail page, requests landscape, then emits payment state 1 on the detail controller's
 * `paymentStateSubject`, and checks that the requested orientation is back to portrait.
 */
package detail.landscape;

import static org.junit.Assert.assertEquals;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class DetailSwitchOrientationPresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void payingForACourseTurnsTheLandscapePageBackToPortrait() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        // 0 and 1 are Android's `SCREEN_ORIENTATION_LANDSCAPE` and `SCREEN_ORIENTATION_PORTRAIT`
        // constants.
        activity.setRequestedOrientation(0);
        ((PhotoDetailFragment) activity.detailFragment).detailController.paymentStateSubject.onNext(1);
        // Checked straight after the emission, with no looper idling in between.
        assertEquals(1, activity.getRequestedOrientation());
    }
}
