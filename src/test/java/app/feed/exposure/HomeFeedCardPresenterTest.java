/*
 * Exercises the home feed card four ways. A like made on a photo's detail page updates the count
 * on the card that opened it. A play event then a visible event for one photo id make the photo
 * event presenter log a finished-visible entry. A live stream bound to the card shows its audience
 * and opens the live room. A long caption stops at two lines with an ellipsis. All but the first
 * test inflate the card layout inside a bare LiveCoverListActivity and drive a presenter by hand
 * through create and bind. tearDown logs out and resets the data property and store even when a
 * test never set them.
 */
package app.feed.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import api.server.DataStore;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import start.Finger;
import start.Wait;

import app.core.main.events.photo.play.PhotoPlayEvent;
import app.core.main.events.photo.play.PhotoVisibleEvent;
import app.home.presenter.PhotoEventPresenter;
import app.inject.TaggedObject;
import app.live.feed.cover.LiveCoverListActivity;
import app.log.ClientLogger;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedCardPresenterTest {
    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aLikeOnThePhotosPageReachesItsCard() throws Exception {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // The user is both logged in and stored in the data as currentUser, with the same id 42
        // and name in each.
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"42\",\"user_name\":\"Ada\"}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The recycler view's first child is the card for the first photo, which has 342 likes in
        // the example data.
        View card = Wait.untilHomeFeedLoaded(home).getRecyclerView().getChildAt(0);
        android.widget.TextView likes = card.findViewById(R.id.home_feed_like_count);
        assertEquals("342", likes.getText().toString());
        // the card opens the photo's page (the home's permission prompt stands over it)
        card.performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        // The detail page is built from the captured intent, so it receives the extras the card
        // put on it.
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, started).setup().get();
        Finger.tap(detail.findViewById(R.id.like_button));
        // The count on the card moves from 342 to 343, and the test waits for it because the
        // change is made in another activity.
        Wait.until(() -> "343".equals(likes.getText().toString()));
        assertEquals("343", likes.getText().toString());
    }

    @Test
    public void aPlayThenSeenThroughOnACardBoundOnceRunsTheFeedsAction() {
        LiveCoverListActivity activity = Robolectric.buildActivity(LiveCoverListActivity.class).setup().get();
        // The JSON holds only the id 5001, under common and under photo, matching the id of the
        // events posted below.
        VideoFeed feed = new Gson().fromJson("{\"common\":{\"id\":\"5001\"},\"photo\":{\"photo_id\":\"5001\"}}", VideoFeed.class);
        PhotoEventPresenter presenter = new PhotoEventPresenter();
        presenter.create(LayoutInflater.from(activity).inflate(R.layout.home_feed_card, null));
        presenter.bind(new TaggedObject("feed", feed));
        // The log is cleared after bind, so only lines caused by the two events and by destroy are
        // searched.
        ShadowLog.clear();
        EventBus.getDefault().post(new PhotoPlayEvent("5001", false));
        EventBus.getDefault().post(new PhotoVisibleEvent("5001"));
        presenter.destroy();
        // Any line under the ClientLogger tag that contains the action and the photo id passes, so
        // extra text in the message does not matter.
        assertTrue(ShadowLog.getLogsForTag(ClientLogger.TAG).stream()
                .anyMatch(item -> item.msg.contains("FEED_PLAY_FINISHED_VISIBLE_5001")));
    }

    @Test
    public void aLiveStreamsCardInAFeedShowsItsAudienceAndOpensItsLiveRoom() {
        LiveCoverListActivity activity = Robolectric.buildActivity(LiveCoverListActivity.class).setup().get();
        LiveStreamFeed feed = new Gson().fromJson("{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
                + "\"live\":{\"liveStreamId\":\"7001\",\"audienceCount\":\"1204\"}}", LiveStreamFeed.class);
        // afterDeserialize is called after Gson parsing and before the feed is wrapped in a QPhoto
        // for binding.
        feed.afterDeserialize();
        View card = LayoutInflater.from(activity).inflate(R.layout.home_feed_card, null);
        HomeFeedCardPresenter presenter = new HomeFeedCardPresenter();
        presenter.create(card);
        presenter.bind(new QPhoto(feed));
        // its audience stands where a photo's likes do
        assertEquals("1204", ((android.widget.TextView) card.findViewById(R.id.home_feed_like_count)).getText().toString());
        // performClick returns true only when a click listener is set on the card.
        assertTrue(card.performClick());
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), started.getComponent().getClassName());
        // The audience parameter travels as a Serializable extra, and its stream id must be the
        // parsed 7001.
        LiveAudienceParam param = (LiveAudienceParam) started.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM);
        assertEquals("7001", param.mLiveStreamFeed.mLiveStreamModel.mLiveStreamId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCaptionLongerThanTwoLinesEndsInAnEllipsis() {
        LiveCoverListActivity activity = Robolectric.buildActivity(LiveCoverListActivity.class).setup().get();
        VideoFeed feed = new Gson().fromJson("{\"common\":{\"caption\":\"A caption long enough to run well past the two lines that a home feed"
                + " card gives it, so that what is left of it has to be cut off at the end of the second line\"},\"photo\":{\"photo_id\":\"5001\"}}", VideoFeed.class);
        View card = LayoutInflater.from(activity).inflate(R.layout.home_feed_card, null);
        HomeFeedCardPresenter presenter = new HomeFeedCardPresenter();
        presenter.create(card);
        presenter.bind(new QPhoto(feed));
        // The card is measured at an exact width of 352 px with unbounded height, so the caption
        // must wrap, and its own line limit decides how tall it gets.
        card.measure(View.MeasureSpec.makeMeasureSpec(352, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        android.widget.TextView caption = card.findViewById(R.id.home_feed_caption);
        assertEquals(2, caption.getLineCount());
        // The ellipsis count is read on line index 1, the second and last line shown.
        assertTrue(caption.getLayout().getEllipsisCount(1) > 0);
    }
}
