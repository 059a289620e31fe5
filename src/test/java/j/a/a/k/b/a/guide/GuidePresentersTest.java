/*
 * Exercises the guides a photo detail page shows around likes and swipes: an animated guide for
 * returning users, the double-tap-like guide, the left-swipe-to-profile guide, and a reward bubble
 * on rewardable photos. Flags that record a guide as shown live in FilterPreferences, and
 * PanelUtils tracks which guide panels are showing; setUp clears both and signs in user 1002,
 * teardown signs out and closes the page. Each test opens a page through DetailPages, acts with
 * clicks, Finger drags or raw touches, and polls or idles the looper until the guide appears or
 * goes.
 */
package j.a.a.k.b.a.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.RemoteConfig;
import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;
import app.prefs.provider.FilterPreferences;
import j.e0.t.c.l.c.PanelUtils;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class GuidePresentersTest {
    @Before
    public void setUp() throws Exception {
        // The guides' flags live in a static preferences object that outlives each test's app.
        FilterPreferences.PREFERENCES.edit().clear().commit();
        // Detail pages that earlier tests left open still hear likes on the static bus and keep the
        // guide panels they showed then; one showing holds this page's guides back.
        Field showingPanels = PanelUtils.class.getDeclaredField("showingPanels");
        // The list is reached by reflection, so access checks are lifted before its static value
        // is read with get(null).
        showingPanels.setAccessible(true);
        ((List<?>) showingPanels.get(null)).clear();
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        DetailPages.close();
    }

    @Test
    public void aReturningUserGetsTheAnimatedGuideWhichATouchOnTheScreenCloses() throws Exception {
        // Marks the user as returning with no like in sixty days, the case that earns the animated
        // guide.
        RemoteConfig.put("backFlowUserInfo", "{\"isBackFlowUser\":true,\"noLikeInSixtyDays\":true}");
        PhotoDetailActivity activity = DetailPages.open("");
        assertNull(activity.findViewById(R.id.hold_to_see_quality_anim_view));
        // The guide is absent at open and present after 11 seconds of looper time, so it appears
        // on a delay.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNotNull(activity.findViewById(R.id.hold_to_see_quality_anim_view));

        // Using uptimeMillis as the event time makes the touch current rather than one dated at
        // time zero.
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.detail_gesture_layer).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.hold_to_see_quality_anim_view));
    }

    @Test
    public void aaLikingThePhotoRetiresTheDoubleTapGuide() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}");
        // Starts false because setUp cleared the preferences.
        assertFalse(FilterPreferences.isDoubleTapLikeGuideShown());
        activity.findViewById(R.id.like_button).performClick();
        // Polls up to 1000 rounds, idling the looper and sleeping 10 ms, until the like marks the
        // guide shown.
        for (int i = 0; i < 1000 && !FilterPreferences.isDoubleTapLikeGuideShown(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(FilterPreferences.isDoubleTapLikeGuideShown());
        assertTrue(PanelUtils.isAnyPanelShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aDragOnTheCommentsWhileTheLeftSwipeGuideShowsScrollsThem() throws Exception {
        // Twelve comments make the comment list tall enough to scroll.
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            comments.append(i > 1 ? "," : "").append("{\"comment_id\":\"c").append(i).append("\",\"photo_id\":\"5001\",\"content\":\"Comment ")
                    .append(i).append("\",\"user\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}}");
        }
        PhotoDetailActivity activity = DetailPages.open("", "\"comments\":[" + comments + "]");
        activity.findViewById(R.id.like_button).performClick();
        Wait.until(PanelUtils::isAnyPanelShowing);
        View list = activity.findViewById(R.id.comment_panel).findViewById(R.id.recycler_view);
        // The list starts at its top, unable to scroll further up.
        assertFalse(list.canScrollVertically(-1));
        // An upward drag of 150 reaches the list under the guide: it scrolls, and the guide panel
        // closes.
        Finger.drag(list, -150);
        assertTrue(list.canScrollVertically(-1));
        assertFalse(PanelUtils.isAnyPanelShowing());
    }

    @Test
    public void aLeftSwipeAfterALikeShowsTheAuthorsProfileAndRetiresTheGuide() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("", "\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}");
        activity.findViewById(R.id.like_button).performClick();
        Wait.until(PanelUtils::isAnyPanelShowing);
        // A 300 pixel drag to the left on the player opens the author's profile.
        Finger.drag(activity.findViewById(R.id.player_container), -300, 0);
        assertEquals("kwai://profile/1001", Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(FilterPreferences.isLeftSwipeProfileGuideShown());
        // back on the photo from the profile, a swipe through the page's middle shows it again
        DetailPages.page.pause().resume();
        Finger.drag(activity.findViewById(R.id.caption), -300, 0);
        assertEquals("kwai://profile/1001", Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aMostlyUpwardDragKeepsThePhotoAndALeftSwipeStillShowsTheAuthor() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        // The upward 700 outweighs the leftward 120, so the drag counts as vertical and no profile
        // opens.
        Finger.drag(activity.findViewById(R.id.comment_button_container), -120, -700);
        assertNull(Shadows.shadowOf(activity.getApplication()).getNextStartedActivity());
        Finger.drag(activity.findViewById(R.id.player_container), -300, 0);
        assertEquals("kwai://profile/1001", Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void likingARewardablePhotoAsksForARewardOnceADay() throws Exception {
        // Marking the left-swipe guide as shown keeps that guide from taking the like, so the
        // reward bubble can come up.
        FilterPreferences.setLeftSwipeProfileGuideShown(true);
        // The photo data enables the reward bubble tip and gives it an empty reward bubble.
        PhotoDetailActivity activity = DetailPages.open("\"enableShowRewardBubbleTip\":true,\"rewardPhotoInfo\":{\"rewardBubble\":{}}", "\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}");
        activity.findViewById(R.id.like_button).performClick();
        // Polls until the bubble's confirm button is added, idling the looper and sleeping 10 ms
        // each round, at most 1000 times.
        for (int i = 0; i < 1000 && activity.findViewById(R.id.reward_bubble_confirm) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("Mira Stone", ((TextView) activity.findViewById(R.id.reward_bubble_name)).getText().toString());
        assertEquals("Liked this work? Send the author a reward", ((TextView) activity.findViewById(R.id.reward_bubble_info)).getText().toString());
        activity.findViewById(R.id.reward_bubble_confirm).performClick();
        assertNull(activity.findViewById(R.id.reward_bubble_confirm));
        // Confirming removes the bubble, and canShowRewardBubble then refuses the same photo.
        assertFalse(RewardBubblePresenter.canShowRewardBubble(((PhotoDetailFragment) activity.detailFragment).photo));
    }
}
