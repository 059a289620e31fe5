/*
 * Base presenter that plays a feed's video in a PhotoVideoPlayerView and reports its play state
 * for a rank list. doBindView finds the views. onBind then configures the player from the feed and
 * calls the subclass hooks setupViews and setupListeners, attaching the gesture detector between
 * the two. PlayEvents for the same feed object drive onPlayPaused or onPlayResumed and are
 * republished on playStateSubject, while any emission on stateChangeSubject calls
 * refreshRankState. onDestroy unregisters from EventBus and calls releaseResources.
 */
package app.feed.player;

import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.kwai.feature.components.legacyplayer.PhotoVideoPlayerView;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.library.widget.imageview.scale.ScaleHelpView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;

import com.smile.gifmaker.R;
import app.feed.PlayConfig;
import app.feed.PlayConfig.PlayState;
import app.rx.ErrorConsumer;
import app.feed.util.FeedInfo;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

public abstract class PhotoVideoPresenter extends PresenterManager implements Injector, InjectorProvider {
    public boolean enabled;
    /**
     * Must be set before onBind, which reads its aspect ratio and video source; the PlayEvent
     * handler compares it by reference.
     */
    public BaseFeed feed;
    public View coverView;
    public ScaleHelpView scaleHelpView;
    public PhotoVideoPlayerView playerView;
    public RelativeLayout container;
    public GestureDetector gestureDetector;
    @Inject
    public PlayConfig playConfig;
    @Inject("MELODY_RANK_PLAY_STATE_SUBJECT")
    public PublishSubject<PlayState> playStateSubject;
    @Inject("MELODY_RANK_STATE_CHANGE_SUBJECT")
    public PublishSubject<Boolean> stateChangeSubject;

    @Override
    public void onBind() {
        // Paired with the unregister in onDestroy; binding twice without a destroy would register
        // the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().register(this);
        coverView.setBackgroundResource(2131232208);
        this.playerView.setRatio(FeedInfo.getAspectRatio(this.feed));
        this.playerView.setScaleCoverEnable(false);
        PhotoVideoPlayerView photoVideoPlayerView = this.playerView;
        BaseFeed baseFeed = this.feed;
        photoVideoPlayerView.bindFeed(baseFeed, FeedInfo.getVideoSource(baseFeed));
        this.playerView.setProgressEnable(false);
        setupViews();
        // The detector is attached to scaleHelpView before setupListeners runs, so subclasses can
        // rely on it there.
        this.gestureDetector = new GestureDetector(getContext(), new PhotoVideoGestureListener(this));
        this.scaleHelpView.setGestureDetector(this.gestureDetector);
        setupListeners();
        // The refresh runs on the trivial scheduler, not the main thread; the disposable is added
        // to autoDisposables.
        Disposable disposable = this.stateChangeSubject.observeOn(ThreadPools.trivialScheduler)
                .subscribe(this::onRankStateChanged, new ErrorConsumer());
        autoDisposables.add(disposable);
    }

    /**
     * The Boolean value is ignored: any emission triggers a refresh.
     */
    public void onRankStateChanged(Boolean stateChanged) throws Exception {
        refreshRankState();
    }

    public abstract void refreshRankState();

    public abstract void setupViews();

    public abstract void onPlayPaused();

    @Override
    public void doBindView(View view) {
        // Must run before onBind, which dereferences the views found here.
        ButterKnife.bind(this, view);
        this.playerView = (PhotoVideoPlayerView) view.findViewById(R.id.player_view);
        this.coverView = view.findViewById(R.id.video_cover);
        this.scaleHelpView = (ScaleHelpView) view.findViewById(R.id.scale_help_view);
        this.container = (RelativeLayout) view.findViewById(R.id.container);
    }

    public abstract void releaseResources();

    public abstract void onPlayResumed();

    public abstract void setupListeners();

    @Override
    public Object getObjectByTag(String tag) {
        // tag must not be null; any other tag yields null.
        if (tag.equals("injector")) {
            return new PhotoVideoPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(PhotoVideoPresenter.class, new PhotoVideoPresenterInjector());
        } else {
            // Unknown tags still get the class key, mapped to null.
            objects.put(PhotoVideoPresenter.class, null);
        }
        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseResources();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent playEvent) {
        // Reference comparison: a different instance describing the same feed is ignored.
        if (playEvent == null || playEvent.feed == null || playEvent.feed != this.feed) {
            return;
        }
        PlayConfig playConfig = this.playConfig;
        // ignoreEvents suppresses both the subclass hooks and the subject emission.
        if (playConfig.ignoreEvents) {
            return;
        }
        // Ordinal 1 leads to the pause path and ordinal 2 to the resume path; any other ordinal
        // does nothing.
        int ordinal = playEvent.status.ordinal();
        if (ordinal == 1) {
            onPlayPaused();
            this.playStateSubject.onNext(PlayState.PAUSE);
        } else if (ordinal == 2) {
            onPlayResumed();
            this.playStateSubject.onNext(PlayState.RESUME);
        }
    }
}
