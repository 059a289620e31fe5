/*
 * Plays a live stream on one slide-pager page only while three flags all hold: visible (page
 * attached), resumed (fragment at RESUME rather than PAUSE) and active (FollowStateSource). Each
 * flag change goes through updatePlayback, which either lazily builds, prepares and starts the
 * player held in liveModule or stops it, and mirrors the outcome into playState. onPageAttached
 * installs the pager listener and player callbacks and onPageDetached removes them. Reported video
 * sizes resize the texture and cover views, and PlaybackPauseEvent can pause or resume an attached
 * page.
 */
package app.live.play;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

import app.main.home.detail.tracker.DetailPageTracker;
import app.page.tab.BaseFragment;
import app.log.ClientLogger;
import app.main.home.media.player.core.LivePlayer;
import app.live.module.LivePlayModule;
import app.main.home.nasa.live.module.LivePlayerCallback;
import app.live.state.LivePlayState;
import app.main.home.player.vod.VodPlayer;
import app.main.home.playback.PlaybackPauseEvent;
import app.core.main.log.FollowStateSource;
import app.detail.attach.DetailAttachListener;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import app.report.content.builder.photo.PhotoPackageBuilder;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class LivePlayPresenter extends PresenterManager implements InjectorProvider, DetailAttachListener {

    @Inject
    public SlidePlayViewPager slidePager;

    /**
     * These views are filled in doBindView. onCreate dereferences textureView, so view binding has
     * to happen before onCreate.
     */
    public KwaiImageView coverImage;
    public LivePlayTextureView textureView;
    public View coverView;
    public View contentView;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    @Inject("THANOS_LIVE_PLAY_MODULE")
    public LivePlayModule liveModule;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("THANOS_LIVE_PLAY_STATE")
    public LivePlayState playState;
    @Inject("THANOS_LIVE_ANCHOR_END")
    public ValueHolder<Boolean> anchorEndSignal;

    @Inject
    public QPhoto photo;

    public static final String TAG = "d0";
    /**
     * Built in the constructor and handed to liveModule in onPageAttached, so the player's
     * callbacks exist before any play attempt.
     */
    public LivePlayer.ErrorListener errorCallback;
    public LivePlayer.StateListener pageCallback;
    public LivePlayer.VideoSizeListener videoCallback;

    /**
     * visible, resumed and active are the three gates checked together in updatePlayback.
     */
    public boolean visible;
    public boolean resumed;
    public boolean active;
    /**
     * Captured once in onCreate and used as the content size by adjustLayout.
     */
    public int screenHeight;
    public int screenWidth;
    public FollowStateSource stateHelper;

    @Override
    public void onCreate() {
        textureView.setOpaque(false);

        screenWidth = ResourceHelper.getScreenWidth();
        screenHeight = ResourceHelper.getScreenHeight();
        EventBusHelper.register(this);
    }

    @Override
    public void onBind() {
        // Only RESUME and PAUSE matter to onLifecycleEvent. The subscription is kept in
        // disposables next to the active-state one.
        Disposable lifecycleDisposable = detailFragment.lifecycle().subscribe(this::onLifecycleEvent, Functions.ERROR_CONSUMER);
        disposables.add(lifecycleDisposable);

        stateHelper = new FollowStateSource(detailFragment);

        // Seeds active from the current state before subscribing to later changes. While
        // unattached, updatePlayback here only pauses.
        if (stateHelper.isActive()) {
            active = true;
            updatePlayback();
        }

        Disposable disposable = stateHelper.observeActive().subscribe(this::onVisibilityChanged, Functions.ERROR_CONSUMER);
        disposables.add(disposable);

        liveModule.textureView = textureView;
        // Hands the texture to the module before any player is created, because playByEvent builds
        // the player from liveModule.textureView.
        attachListeners.add(this);

        // 打点
        QPhoto photo = this.photo;
        // The photo package records the position plus one, so position 0 is logged as 1.
        final int position = photo.getPosition();
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "FOLLOW_BUTTON";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = PhotoPackageBuilder.build(photo.getEntity(), position + 1);
        ClientLogger.log(6, element, contentPackage, null, null);
    }

    public final void onLifecycleEvent(FragmentEvent fragmentEvent) {
        if (fragmentEvent == FragmentEvent.RESUME) {
            resumed = true;
            updatePlayback();
        } else if (fragmentEvent == FragmentEvent.PAUSE) {
            resumed = false;
            pausePlayback();
        }
    }

    public final void onVisibilityChanged(boolean p) {
        if (p) {
            active = true;
            updatePlayback();
        } else {
            active = false;
            pausePlayback();
        }
    }

    @Override
    public void onPageAttached() {
        // Added on every attach and removed in onPageDetached, which keeps one registration per
        // attached period.
        slidePager.addPageListener(pageChangeListener);
        LivePlayModule c = liveModule;
        c.sizeListener = videoCallback;
        c.errorListener = errorCallback;
        // pageCallback is appended on each attach, and the matching removal in onPageDetached
        // stops it piling up.
        c.stateListeners.add(pageCallback);

        visible = true;

        SingletonRegistry.get(DetailPageTracker.class).bindFragment(detailFragment);

        // visible is now true, yet playback starts only if resumed and active also hold.
        updatePlayback();
    }

    @Override
    public void onPageDetached() {
        // Clearing visible first makes any later PlaybackPauseEvent a no-op until the next attach.
        visible = false;

        LivePlayModule c = liveModule;
        if (pageCallback != null) {
            c.stateListeners.remove(pageCallback);
        }
        slidePager.pageListeners.remove(pageChangeListener);

        pausePlayback();
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        coverImage = rootView.findViewById(R.id.live_play_cover_img);
        textureView = rootView.findViewById(R.id.live_play_textureview);
        coverView = rootView.findViewById(R.id.live_play_cover_layer);
        contentView = rootView.findViewById(R.id.thanos_detail_slide_play_content);
    }

    @Override
    public void beforePageDetached() {
    }

    @Override
    public void beforePageAttached() {
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a fresh injector for the "injector" tag and null for anything else.
        if (tag.equals("injector")) {
            return new LivePlayPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(LivePlayPresenter.class, new LivePlayPresenterInjector());
        } else {
            // Unknown tags still produce a one-entry map, with a null value.
            objectMap.put(LivePlayPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    public void onUnbind() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaybackPauseEvent event) {
        // A detached page ignores the event, so it can never restart playback off screen.
        if (!visible) {
            return;
        } else if (event.paused) {
            pausePlayback();
        } else {
            updatePlayback();
        }
    }

    public final void updatePlayback() {
        // For example, attached and resumed but inactive gives pause. Any single false flag stops
        // playback.
        if (visible && resumed && active)
            playByEvent();
        else
            pausePlayback();
    }

    private void playByEvent() {
        LivePlayModule c = liveModule;
        // The player is built once and then reused. visible turns true only in onPageAttached,
        // after sizeListener and errorListener are set, so the first build here sees both
        // listeners.
        if (c.player == null) {
            c.player = VodPlayer.create(c.source, c.textureView, "hot", c.extras,
                    false, c.options, false);
            c.player.setType(54);
            if (c.sizeListener != null) {
                ((LivePlayer) c.player).sizeListener = c.sizeListener;
            }
            ((LivePlayer) c.player).playerCallback = new LivePlayerCallback(c);
            if (c.errorListener != null) {
                ((LivePlayer) c.player).errorListener = c.errorListener;
            }
        }
        // Prepare and start run only when needed, so repeated calls while playing change nothing
        // but the state.
        if (!c.player.isPrepared()) {
            c.player.prepare();
        }
        if (!c.player.isPlaying()) {
            c.player.start(false);
        }
        c.playing = true;
        LivePlayState liveState = playState;
        // State 0 means the pager is at rest. Any vertical translation, for example -120f, reports
        // 4.
        int state = 0;
        if (!(slidePager.getTranslationY() == 0.0f)) { // 页面有纵向位移
            state = 4;
        }
        liveState.setState(state);
    }

    public final void pausePlayback() {
        liveModule.stopPlay(1);
        // A state of 1 is kept as is; any other state becomes 3 once playback is stopped.
        if (playState.state.value == 1) {
            return;
        }
        playState.setState(3);
    }

    /**
     * This field initializer runs before the constructor body, so pageChangeListener is ready
     * alongside the other callbacks.
     */
    public SlidePlayTouchViewPager.PageListener pageChangeListener = new LivePlayPageListener(this);

    public LivePlayPresenter() {
        pageCallback = new LivePlayStateListener(this);
        errorCallback = new LivePlayErrorListener(this);
        videoCallback = this::adjustLayout;
    }

    /**
     * Portrait streams (ratio below 1) fill the screen height and are centred horizontally at
     * least screen-wide. Example: 720x1280 on a 1080x2340 screen gives ratio 0.5625, so the width
     * is 2340*0.5625 = 1316 and the video overflows by 236 px. A zero height gives an infinite
     * ratio and takes the landscape branch.
     */
    public final void adjustLayout(final int width, final int height) {
        float ratio = width * 1.0f / height;

        if (ratio < 1) {
            int contentWidth = screenWidth;
            int contentHeight = screenHeight;
            int videoWidth = (int) (contentHeight * ratio);

            // The cast assumes textureView sits in a FrameLayout, because gravity is only
            // available on FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
            int newWidth = Math.max(contentWidth, videoWidth);
            int newHeight = contentHeight;
            int newMarginTop = 0;
            params.width = newWidth;
            params.height = newHeight;
            params.topMargin = newMarginTop;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            textureView.setLayoutParams(params);

            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = contentWidth;
            layoutParams.height = contentHeight;
            coverView.setLayoutParams(layoutParams);
        } else {
            int newWidth = screenWidth;
            // Landscape scales to screen width. Example: 1280x720 on width 1080 gives coverScale
            // 1.185, so the texture height is 720/1.185 = 607, lifted 209 dp from the bottom.
            float coverScale = width * 1.0f / newWidth;
            int newHeight = (int) (newWidth / 1.0f);

            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textureView.getLayoutParams();
                params.width = screenWidth;
                params.height = (int) (height / coverScale);
                params.bottomMargin = ResourceHelper.dpToPx(209.0F);
                textureView.setLayoutParams(params);
            }

            {
                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                layoutParams.width = screenWidth;
                // newHeight equals newWidth, so the cover becomes a screen-wide square.
                layoutParams.height = newHeight;
                coverView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so events reach this presenter from onCreate
        // through onDestroy.
        EventBusHelper.unregister(this);
    }

}
