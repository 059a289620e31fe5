/*
 * Abstract base for live play presenters: it binds a content view and a texture view by
 * subclass-given ids, hands the texture to the injected play module, and starts or stops play.
 * Three signals drive play: page selection sets isVisibleToUser, the fragment lifecycle sets
 * isResumed, and touch drags stop play and restart it afterward. startPlay plays only when both
 * flags are true and otherwise falls through to stopPlay. Subclasses supply the view ids and
 * onVideoSizeChanged, which the player listener calls on surface size changes. A detach runs
 * removePlayListener, then onUnbind, then hides the content view.
 */
package app.live.play.base;

import android.view.View;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;

import app.detail.attach.DetailAttachListener;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.live.module.LivePlayModule;
import app.live.state.LivePlayState;
import app.media.player.PlayerCallbacks.PageListener;
import app.media.player.PlayerCallbacks.PlayStateListener;
import app.media.player.PlayerCallbacks.PlayerListener;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import app.page.tab.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.internal.functions.Functions;

public abstract class LivePlayPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public QPhoto photo;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("LIVE_PLAY_MODULE")
    public LivePlayModule livePlayModule;
    @Inject("LIVE_AUDIENCE_PARAM")
    public LiveAudienceParam audienceParam;
    @Inject("LIVE_PLAY_STATE")
    public LivePlayState playState;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    @Inject("LIVE_ANCHOR_END")
    public ValueHolder<Boolean> anchorEndPublisher;

    public LivePlayTextureView playTextureView;
    public View contentView;

    /**
     * Changed only by pageListener, so it stays false until the page is first selected.
     */
    public boolean isVisibleToUser;

    /**
     * Changed only by onPageStateChanged, which both the fragment lifecycle and lifecycleListener
     * feed.
     */
    public boolean isResumed;

    /**
     * A drag end calls startPlay, which still checks both flags, so releasing a drag on an
     * unselected or paused page stops play instead.
     */
    public final SlidePlayTouchViewPager.TouchListener touchPageListener = new SlidePlayTouchViewPager.TouchListener() {
        @Override
        public void onMoreReleaseActionFinish() {
            LivePlayPresenter.this.startPlay();
        }

        @Override
        public void onDragStart(int i) {
            LivePlayPresenter.this.stopPlay();
        }

        @Override
        public void onDragEnd(int i) {
            LivePlayPresenter.this.startPlay();
        }
    };

    /**
     * Selection is the only page signal used here; resume and pause come through
     * onPageStateChanged.
     */
    public final PageListener pageListener = new PageListener() {
        @Override
        public void onPageSelect() {
            LivePlayPresenter.this.isVisibleToUser = true;
            LivePlayPresenter.this.startPlay();
        }

        @Override
        public void onPageUnSelect() {
            LivePlayPresenter.this.isVisibleToUser = false;
            LivePlayPresenter.this.stopPlay();
        }

        @Override
        public void onPageResume() {
        }

        @Override
        public void onPagePause() {
        }
    };

    /**
     * Forwards the surface size of the texture view to the subclass's fitting logic.
     */
    public PlayerListener playerListener = new PlayerListener() {

        @Override
        protected void onTextureViewSurfaceSizeChanged(int videoWidth, int videoHeight) {
            LivePlayPresenter.this.onVideoSizeChanged(videoWidth, videoHeight);
        }

    };

    /**
     * Maps player-side resume and pause onto the same handler as the fragment lifecycle, so both
     * keep isResumed in step.
     */
    public final PlayStateListener lifecycleListener = new PlayStateListener() {

        @Override
        public void onResume() {
            LivePlayPresenter.this.onPageStateChanged(FragmentEvent.RESUME);
        }

        @Override
        public void onPause() {
            LivePlayPresenter.this.onPageStateChanged(FragmentEvent.PAUSE);
        }
    };

    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void onAttach(View v) {
            LivePlayPresenter.this.contentView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDetach(View v) {
            // Subclass listeners are removed first, then the base ones, and the view is hidden
            // last.
            removePlayListener();
            onUnbind();
            LivePlayPresenter.this.contentView.setVisibility(View.GONE);
        }
    };

    /**
     * Hook run first in onBind, before any base listener is added.
     */
    public void onInit() {
        // do nothing
    }

    @Override
    public void onBind() {
        onInit();
        attachListeners.add(attachListener);
        // Errors go to RxJava's default error consumer and are not left unhandled.
        Disposable lifecycleSubscription = ((RxFragment) detailFragment).lifecycle().subscribe(
                this::onPageStateChanged, Functions.ERROR_CONSUMER);
        disposables.add(lifecycleSubscription);

        // playTextureView is set only in doBindView, so the view must be bound before onBind or
        // the module receives null.
        livePlayModule.textureView = playTextureView;
        livePlayModule.enterPromptSource = audienceParam.mLiveStreamStartPlaySourceForEnterPrompt;
        livePlayModule.pageListeners.add(pageListener);
        livePlayModule.playerListeners.add(playerListener);
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        livePlayModule.pageListeners.remove(pageListener);
        livePlayModule.playerListeners.remove(playerListener);
    }

    public abstract void onVideoSizeChanged(int width, int height);

    /**
     * Only RESUME and PAUSE change state; each one sets the flag first, so the following start or
     * stop call sees the new value.
     */
    public final void onPageStateChanged(FragmentEvent ev) {
        if (ev == FragmentEvent.RESUME) {
            isResumed = true;
            startPlay();
        } else if (ev == FragmentEvent.PAUSE) {
            isResumed = false;
            stopPlay();
        }
    }

    public void startPlay() {
        // For example, a page that is selected but paused gets stopPlay, not start.
        boolean shouldPlay = isVisibleToUser && isResumed;
        if (shouldPlay) {
            livePlayModule.start();
            // The state becomes 4 while the pager has a non-zero vertical translation, and 0
            // otherwise.
            playState.setState(slidePlayViewPager.getTranslationY() != 0.0F ? 4 : 0);
        } else {
            stopPlay();
        }
    }

    public abstract int getPlayViewId();

    public abstract int getTextureViewId();

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);

        contentView = rootView.findViewById(getPlayViewId());
        playTextureView = (LivePlayTextureView) rootView.findViewById(getTextureViewId());
    }

    public void stopPlay() {
        // The module always gets play state 1; the shared state is set to 3 only when it is not
        // already 1.
        livePlayModule.setPlayState(1);
        if (playState.state.value.intValue() == 1) {
            return;
        } else {
            playState.setState(3);
        }

    }

    /**
     * Default does nothing; a subclass overrides it to drop listeners it added in onInit.
     */
    public void removePlayListener() {

    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LivePlayInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always a new HashMap, which the auto-fit subclass casts to and adds its own key to.
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LivePlayPresenter.class, new LivePlayInjector());
        } else {
            map.put(LivePlayPresenter.class, null);
        }

        return map;
    }
}
