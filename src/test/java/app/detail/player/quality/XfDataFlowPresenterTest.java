/*
 * Tests the tip shown when a video would play over mobile data the viewer has not allowed. A
 * shadowed connectivity manager sets the active network, and the allow-mobile-data preference is
 * stored as false. Only then are a data flow manager and the presenter built for the same photo.
 * Binding shows the tip. It goes when the player reports that rendering started or, in the second
 * test, when the viewer allows mobile data and the reloaded photo plays. The static mobile-data
 * flag is reset after each test because the tests change it.
 */
package app.detail.player.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kwai.video.player.IMediaPlayer;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.detail.dataflow.DataFlowPlayHelper;
import app.detail.player.PlayerHolder;
import app.inject.TaggedObject;
import app.network.event.PlayerStateEvent;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class XfDataFlowPresenterTest {
    @After
    public void tearDown() {
        // The flag is static, so a value left here would carry into the next test.
        DetailDataFlowManager.sMobileDataAllowed = false;
    }

    /**
     * Makes a connected network of the given ConnectivityManager type the active one, so the
     * manager's restriction check sees that type.
     */
    private static void useNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void offWifiWithMobileDataOffTheTipShowsUntilTheVideoRenders() {
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        // Stores mobile data as not allowed under the manager's key in the DefaultPreferenceHelper
        // file.
        RuntimeEnvironment.getApplication().getSharedPreferences("DefaultPreferenceHelper", Context.MODE_PRIVATE)
                .edit().putBoolean(DetailDataFlowManager.KEY_ALLOW_MOBILE_DATA, false).commit();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "9";
        QPhoto photo = new QPhoto(feed);
        // The manager needs a real activity, so one is built and set up just for it.
        DetailDataFlowManager manager = new DetailDataFlowManager(new PhotoDetailParam(photo),
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        List<Integer> states = new ArrayList<>();
        // Records each state change as state * 10 + trigger. With trigger 3, a state s lands as
        // s*10+3, which keeps both values readable as long as the trigger stays below 10.
        manager.stateListeners.add(event -> states.add(event.state * 10 + event.mTriggerBy));

        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        XfDataFlowPresenter presenter = new XfDataFlowPresenter();
        presenter.create(root);
        presenter.bind(photo, new PlayerHolder(photo), manager,
                new TaggedObject("DETAIL_PHOTO_UPDATED_EVENT", PublishSubject.create()));
        // Binding on mobile with the choice off shows the tip at once and adds it as root's only
        // child.
        assertTrue(presenter.dataFlowTip.isShowing());
        assertEquals(1, root.getChildCount());
        assertEquals("checking, then blocked, tagged with the bind's trigger",
                List.of(DetailDataFlowManager.STATE_CHECKING * 10 + 3, DetailDataFlowManager.STATE_BLOCKED * 10 + 3), states);

        // The rendering-start info hides the tip and removes its view from root.
        presenter.onPlayerInfo(null, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertFalse(presenter.dataFlowTip.isShowing());
        assertNull(root.findViewById(com.smile.gifmaker.R.id.detail_data_flow_tip));

        // The last checks call the manager directly. The allowed flag lifts the restriction on
        // mobile, and on Wi-Fi play is not restricted even after the flag is turned off again.
        DetailDataFlowManager.sMobileDataAllowed = true;
        assertFalse("once the viewer agreed, mobile data plays", manager.isDataFlowRestricted());
        useNetwork(ConnectivityManager.TYPE_WIFI);
        DetailDataFlowManager.sMobileDataAllowed = false;
        assertFalse("Wi-Fi always plays", manager.isDataFlowRestricted());
    }

    @Test
    public void offWifiWithMobileDataOffTheTipGoesOnceTheVideoRendersAfterTheViewerAllowedIt() {
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("DefaultPreferenceHelper", Context.MODE_PRIVATE)
                .edit().putBoolean(DetailDataFlowManager.KEY_ALLOW_MOBILE_DATA, false).commit();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "9";
        // Unlike the first test, this feed carries a video URL, so the player has something to
        // load once play is allowed.
        feed.mVideoModel = new VideoMeta();
        feed.mVideoModel.mVideoUrls = new CDNUrl[] {new CDNUrl("cdn", "http://cdn/9.mp4")};
        QPhoto photo = new QPhoto(feed);
        DetailDataFlowManager manager = new DetailDataFlowManager(new PhotoDetailParam(photo),
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        PlayerHolder holder = new PlayerHolder(photo);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        XfDataFlowPresenter presenter = new XfDataFlowPresenter();
        presenter.create(root);
        presenter.bind(photo, holder, manager, new TaggedObject("DETAIL_PHOTO_UPDATED_EVENT", PublishSubject.create()));
        assertTrue(presenter.dataFlowTip.isShowing());

        // the viewer allows mobile data; the next network state reloads the photo, which then plays
        DataFlowPlayHelper.continuePlay(null, photo);
        EventBus.getDefault().post(new PlayerStateEvent(PlayerStateEvent.State.MOBILE));
        // The listener starts the player as soon as it is prepared. It is added before the main
        // looper is idled, so it is in place when the queued work prepares the player.
        holder.getPlayer().addOnPreparedListener(IMediaPlayer::start);
        ShadowLooper.idleMainLooper();
        assertTrue(holder.getPlayer().isPlaying());
        assertFalse(presenter.dataFlowTip.isShowing());
        assertNull(root.findViewById(com.smile.gifmaker.R.id.detail_data_flow_tip));
        // Unbinds the presenter and releases the holder's player so neither outlives the test.
        presenter.unbind();
        holder.release();
    }
}
