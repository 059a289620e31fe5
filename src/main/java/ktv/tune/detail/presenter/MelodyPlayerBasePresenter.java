/*
 * Shared player logic for melody detail rows. onBindModel registers on the EventBus, sets up the
 * player view for the cover feed, runs onAfterBind, attaches a gesture detector to the scale view
 * and then calls onInitPlayer. Play events for the cover feed go to onPlayStart and onPlayEnd,
 * lyric toggles go to the player view, and onDestroy unregisters and calls onReleasePlayer.
 * Subclasses supply the four abstract player hooks.
 */
package ktv.tune.detail.presenter;

import com.smile.gifmaker.R;
import android.view.GestureDetector;
import android.view.View;

import com.kwai.feature.components.legacyplayer.PhotoVideoPlayerView;
import com.kwai.library.widget.imageview.scale.ScaleHelpView;
import com.yxcorp.gifshow.camera.ktv.tune.detail.presenter.MelodyLyricTogglePresenter;
import com.yxcorp.gifshow.detail.event.PlayEvent;

import app.feed.util.FeedInfo;
import ktv.tune.model.MelodyItemModel;
import ktv.logger.MelodyRecordLogger;
import mvps.Injector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public abstract class MelodyPlayerBasePresenter extends MelodyDetailBasePresenter implements PhotoVideoPlayerView.PlayControlListener, Injector {
    public ScaleHelpView scaleHelpView;
    public View coverView;

    public GestureDetector gestureDetector;

    public PhotoVideoPlayerView playerView;

    public boolean lyricExpanded;

    @Override
    public void onBindModel(MelodyItemModel model, MelodyDetailAdapter.ItemContext listener) {
        // The check keeps repeated binds from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        coverView.setBackgroundResource(R.drawable.melody_player_init_bg);
        playerView.setPlayControlListener(this);
        playerView.setRatio(FeedInfo.getAspectRatio(coverFeed));
        playerView.setScaleCoverEnable(false);
        playerView.bindFeed(coverFeed, FeedInfo.getPlayUrls(coverFeed));
        playerView.setProgressEnable(false);

        // Runs after the player is bound but before the gesture detector and onInitPlayer, so
        // subclasses can adjust the player first.
        onAfterBind();

        // A new detector is built on each bind around a listener that holds this presenter.
        gestureDetector = new GestureDetector(getContext(), new PlayerGestureListener(this));
        scaleHelpView.setGestureDetector(gestureDetector);

        onInitPlayer();
    }

    public void reportPlayStart() {
        MelodyRecordLogger.logMusicAction(music, 322);
    }

    @Override
    public void doBindView(View view) {
        playerView = (PhotoVideoPlayerView) view.findViewById(R.id.player_view);
        coverView = view.findViewById(R.id.player_cover);
        scaleHelpView = (ScaleHelpView) view.findViewById(R.id.player_scale);
    }

    public void onAfterBind() {

    }

    public abstract void onInitPlayer();

    public abstract void onReleasePlayer();

    public abstract void onPlayEnd();

    public abstract void onPlayStart();

    public void onPause() {
        MelodyRecordLogger.logMusicAction(music, 323);
    }

    public void onResume() {
        MelodyRecordLogger.logMusicAction(music, 324);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        onReleasePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent event) {
        if (event == null || event.feed == null) {
            return;
        }
        // Compared by identity, so only events carrying this row's exact cover feed object are
        // handled.
        if (event.feed != coverFeed) {
            return;
        }

        // Dispatches on the state's position in its enum: ordinal 1 calls onPlayStart, ordinal 2
        // calls onPlayEnd, and any other state is ignored.
        switch (event.state.ordinal()) {
            case 1: {
                onPlayStart();
                break;
            }
            case 2: {
                onPlayEnd();
                break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLyricToggle(MelodyLyricTogglePresenter.LyricToggleEvent event) {
        // Stores the latest expanded state before forwarding it to the player view.
        lyricExpanded = event.mExpand;
        if (lyricExpanded) {
            playerView.onLyricExpanded();
        } else {
            playerView.onLyricCollapsed();
        }
    }
}
