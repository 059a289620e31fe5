/*
 * Checks ShareGuideBasePresenter on its own over a bare GifshowActivity. bind receives the attach
 * listeners, a configuration-change subject and a touch-listener set, each as a tagged object.
 * Through these, the presenter registers a touch listener and follows screen turns.
 * shouldShowSharePanel returns true while another popup or the detail-and-comments dialog is
 * showing, and false once nothing covers the page.
 */
package app.detail.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;
import app.detail.similar.tab.DetailTabType;

import app.core.main.touch.ScreenTouchListener;
import app.detail.attach.DetailAttachListener;
import app.dialog.PopupDialog;
import app.inject.TaggedObject;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class ShareGuideBasePresenterTest {
    @Test
    public void theGuideFollowsThePagesTouchesAndTurnsAndHoldsBackWhileAnotherPopupShows() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        List<DetailAttachListener> attachListeners = new ArrayList<>();
        PublishSubject<Boolean> turned = PublishSubject.create();
        Set<ScreenTouchListener> touchListeners = new LinkedHashSet<>();
        ShareGuideBasePresenter guide = new ShareGuideBasePresenter();
        guide.create(new View(activity));
        // The test keeps its own references to the list, subject and set, so it can drive the
        // presenter through them after bind.
        guide.bind(new TaggedObject("DETAIL_ATTACH_LISTENERS", attachListeners),
                new TaggedObject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT", turned),
                new TaggedObject("DETAIL_SCREEN_TOUCH_LISTENER", touchListeners));

        // bind is expected to add a listener to the set; next() takes the first one, and an
        // ACTION_DOWN at (1, 1) sets screenTouched.
        touchListeners.iterator().next().onScreenTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(guide.screenTouched);
        // Emitting true on the configuration subject sets isLandscape.
        turned.onNext(true);
        assertTrue(guide.isLandscape);

        // With no other popup showing, the method returns false.
        assertFalse(guide.shouldShowSharePanel());
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.setTitle("Unfollow?");
        builder.build().show();
        // Idling lets the dialog's show finish before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("another popup shows", guide.shouldShowSharePanel());
        // unbind ends the subscriptions made in bind.
        guide.unbind();
    }

    @Test
    public void theGuideHoldsBackWhileTheDetailAndCommentsDialogShows() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        ShareGuideBasePresenter guide = new ShareGuideBasePresenter();
        guide.create(new View(activity));
        // Only the activity and the COMMENT tab are given; the other arguments are null.
        NasaDetailAndCommentDialog.show(activity, null, null, DetailTabType.COMMENT, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.shouldShowSharePanel());
        NasaDetailAndCommentDialog.dismiss(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the dialog is dismissed and the looper idled, the method returns false again.
        assertFalse(guide.shouldShowSharePanel());
    }
}
