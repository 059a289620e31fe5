/*
 * Drives the video area of one story detail page: a texture view, cover image, loading circle and
 * retry button around the shared playModule player. doBindView finds the views, and onCreate,
 * which relies on them, subscribes to EventBus and builds listeners. onBind registers those
 * listeners on the texture proxy, player context, session and wrapper and sizes the video;
 * onUnbind and onDestroy undo those steps. Player info codes and a failed play toggle the cover,
 * circle and retry button, and a completed playback is retried on the next PlayerStateEvent.
 */
package app.story.detail.video;

import com.smile.gifmaker.R;

import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.library.widget.specific.misc.KwaiLoadingCircle;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.story.detail.user.StoryUserSegmentProgressManager;
import com.yxcorp.gifshow.story.pager.ViewPager2;

import app.core.util.DeviceUtils;
import app.detail.playback.PlaybackSession;
import app.detail.playback.player.PlayerContext;
import app.model.FeedItem;
import base.media.PlayerWrapper;
import app.network.event.PlayerStateEvent;
import app.story.detail.CoverRequestCache;
import app.story.image.StoryImageUtils;
import app.texture.BaseSurfaceTextureProxy;
import app.texture.SurfaceTextureListenerProxy;
import app.tips.EmptyStateBinder;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import net.jaldazo.ThreadPools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryVideoPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject("STORY_DETAIL_VIDEO_PHOTO")
    public QPhoto photo;
    @Inject
    public FeedItem feedItem;
    @Inject("STORY_DETAIL_VIDEO_TEXTURE_PROXY")
    public SurfaceTextureListenerProxy textureProxy;
    @Inject("STORY_DETAIL_VIDEO_PLAY_MODULE")
    public StoryVideoPlayModule playModule;
    @Inject("STORY_DETAIL_USER_VIEWPAGER")
    public ViewPager2 userViewPager;
    @Inject("STORY_DETAIL_MOMENT_EVENT_LISTENER_LIST")
    public Set<StoryUserSegmentProgressManager.MomentEventListener> momentListeners;
    @Inject("STORY_DETAIL_USER_COVER_REQUEST_CACHE")
    public CoverRequestCache requestCache;
    public View activityContent;
    public StoryUserSegmentProgressManager.MomentEventListener segmentListener;
    public View container;
    public View.OnLayoutChangeListener layoutChangeListener;
    public TextureView textureView;
    public KwaiImageView coverImage;
    public KwaiLoadingCircle loadingCircle;
    public TextView retryText;
    /**
     * Last sizes updateVideoLayout applied; a containerHeight of 0 tells onBind that none has been
     * applied yet.
     */
    public int videoWidth;
    public int videoHeight;
    public int containerWidth;
    public int containerHeight;
    public Surface surface;
    public BaseControllerListener<ImageInfo> imageControllerListener;
    /**
     * Set on completion, and consumed by the next PlayerStateEvent for a video photo.
     */
    public boolean replayPending;
    /**
     * Created once per presenter, so each unbind removes the exact instances the matching bind
     * added.
     */
    public final TextureView.SurfaceTextureListener textureListener = new TextureSurfaceListener(this);
    public final IMediaPlayer.OnInfoListener infoListener = new InfoListener(this);
    public final PlayStateListener playStateListener = new PlayStateListener(this);
    public final PlayerStateListener playerStateListener = new PlayerStateListener(this);

    @Override
    public void onBind() {
        // segmentListener and imageControllerListener come from onCreate, and the views come from
        // doBindView, so both must run before bind.
        momentListeners.add(segmentListener);
        this.retryText.setSelected(false);
        // The retry button starts hidden on every bind.
        this.retryText.setVisibility(View.GONE);
        ((BaseSurfaceTextureProxy) (Object) this.textureProxy).listeners.add(this.textureListener);
        // The proxy becomes the texture view's listener, and textureListener sits on the proxy's
        // list.
        this.textureView.setSurfaceTextureListener(this.textureProxy);
        ((PlayerWrapper) playModule.playerContext).addOnInfoListener(infoListener);
        PlayerContext playerContext = playModule.playerContext;
        playerContext.stateListeners.add(playStateListener);
        PlaybackSession session = playerContext.session;
        // Without a session yet, the state listener is registered on the context alone.
        if (session != null) {
            session.addListener(playStateListener);
        }
        // A bind after a failed play that has not resumed shows the retry button and the loading
        // circle together.
        if (!((PlayerWrapper) playModule.playerContext).isPlaying() && playModule.playFailed) {
            this.retryText.setVisibility(View.VISIBLE);
            setLoadingVisible(true);
        }
        ((PlayerWrapper) playModule.playerContext).addStateListener(this.playerStateListener);
        this.retryText.setOnClickListener(new RetryClickListener(this));
        // With no size applied yet, sizing is posted to the pager's queue to run later on the main
        // thread; otherwise current sizes are applied at once, which is a no-op when they match
        // the cache.
        if (containerHeight == 0) {
            this.userViewPager.post(new ViewPostTask(this));
        } else {
            updateVideoLayout(this.photo.getWidth(), this.photo.getHeight(), this.userViewPager.getWidth(), this.userViewPager.getHeight());
        }
        bindCover(feedItem);
    }

    @Override
    public void onCreate() {
        // The subscription spans create to destroy, not bind to unbind, so events also arrive
        // while unbound.
        EventBus.getDefault().register(this);
        this.imageControllerListener = new ImageControllerListener(this);
        this.coverImage.getHierarchy().setActualImageScaleType(StoryImageUtils.COVER_SCALE_TYPE);
        this.activityContent = getActivity().findViewById(android.R.id.content);
        this.layoutChangeListener = new LayoutChangeListener(this);
        activityContent.addOnLayoutChangeListener(layoutChangeListener);
        this.segmentListener = new SegmentProgressListener(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Guarded because activityContent is null if onCreate never set it.
        if (this.activityContent != null) {
            this.activityContent.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    @Override
    public void onUnbind() {
        // Clearing the controller detaches the cover from this bind's image load.
        this.coverImage.setController(null);
        momentListeners.remove(segmentListener);
        // The listeners onBind put on the texture proxy and the player go, so a rebind adds each once.
        ((BaseSurfaceTextureProxy) (Object) this.textureProxy).listeners.remove(this.textureListener);
        ((PlayerWrapper) playModule.playerContext).removeOnInfoListener(infoListener);
        PlayerContext playerContext = playModule.playerContext;
        playerContext.stateListeners.remove(this.playStateListener);
        if (playerContext.session != null) {
            playerContext.session.removeListener(this.playStateListener);
        }
        ((PlayerWrapper) playModule.playerContext).removePlayerStateListener(this.playerStateListener);
    }

    /**
     * Places textureView in the pager area for the video's aspect ratio, ignoring zero sizes and
     * exact repeats of the cached sizes.
     */
    public final void updateVideoLayout(int videoW, int videoH, int containerW, int containerH) {
        if (videoW != 0 && videoH != 0 && containerW != 0) {
            if (containerH == 0) {
                return;
            }
            if (videoWidth != videoW || videoHeight != videoH || containerWidth != containerW || containerHeight != containerH) {
                this.videoWidth = videoW;
                this.videoHeight = videoH;
                this.containerWidth = containerW;
                this.containerHeight = containerH;
                float widthRate = 1.0f * (float) containerW / (float) videoW;
                float heightRate = 1.0f * (float) containerH / (float) videoH;
                // 按容器高度铺满，水平居中
                if (EmptyStateBinder.shouldFitHeight(videoW, videoH) && widthRate <= heightRate) {
                    int width = (int) ((float) videoW * heightRate);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.textureView.getLayoutParams();
                    params.width = width;
                    params.height = containerH;
                    params.topMargin = 0;
                    params.leftMargin = (containerW - width) / 2;
                    this.textureView.setLayoutParams(params);
                } else {
                    // 按容器宽度铺满，垂直居中
                    int height = (int) ((float) videoH * widthRate);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.textureView.getLayoutParams();
                    params.width = containerW;
                    params.height = height;
                    params.topMargin = (containerH - height) / 2;
                    params.leftMargin = 0;
                    this.textureView.setLayoutParams(params);
                }
            }
        }
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (userViewPager == null) {
            return;
        }
        // 底部位置变化且容器高度与上次布局不同时重新布局
        if (oldBottom != 0 && oldBottom != bottom && userViewPager.getHeight() != containerHeight) {
            updateVideoLayout(this.photo.getWidth(), this.photo.getHeight(), this.userViewPager.getWidth(), this.userViewPager.getHeight());
        }
    }

    public void onLoadingCircle(KwaiLoadingCircle circle) throws Exception {
        // Both conditions are read when the call runs, so a player that started meanwhile or a
        // stopped segment leaves the circle hidden.
        if (!((PlayerWrapper) this.playModule.playerContext).isPlaying() && this.segmentListener.isRunning()) {
            setLoadingVisible(true);
        }
    }

    public final void bindCover(@NonNull FeedItem item) {
        ImageRequest request = requestCache.getRequest(item);
        // With no cached request the cover keeps its current image.
        if (request != null) {
            // The existing controller is passed as the old one so Fresco can reuse it, and
            // imageControllerListener receives the load callbacks.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(coverImage.getController()).setOldController(coverImage.getController()).setControllerListener(imageControllerListener).setFirstAvailableImageRequests(new ImageRequest[]{request}, false);
            this.coverImage.setController(builder.build());
        }
    }

    /**
     * Always returns false. Code 3 hides the cover and, if shown, the circle; 701 shows the circle
     * and 702 hides it; other codes change nothing.
     */
    public boolean onPlayerInfo(IMediaPlayer player, int code, int extra) {
        switch (code) {
            case 3:
                this.coverImage.setVisibility(View.GONE);
                if (this.loadingCircle.getVisibility() == View.VISIBLE) {
                    setLoadingVisible(false);
                }
                break;
            case 701:
                setLoadingVisible(true);
                break;
            case 702:
                setLoadingVisible(false);
                break;
            default:
                break;
        }
        return false;
    }

    public void onRetryClick(View v) {
        setLoadingVisible(true);
        this.retryText.setVisibility(View.GONE);
        playModule.retry();
    }

    public boolean onPlayerCompletion(IMediaPlayer player, int code, int extra) {
        // Returns false after only setting the flag; the restart waits for the next
        // PlayerStateEvent.
        this.replayPending = true;
        return false;
    }

    public void refreshLayout() {
        updateVideoLayout(this.photo.getWidth(), this.photo.getHeight(), userViewPager.getWidth(), userViewPager.getHeight());
    }

    public void releaseSurface() {
        // Below SDK 23 the surface is kept; otherwise it is released once and nulled, so repeat
        // calls do nothing.
        if (!DeviceUtils.isSdkAtLeast(23)) {
            return;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
    }

    public void setLoadingVisible(boolean visible) {
        this.loadingCircle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void scheduleLoading() {
        if (!((PlayerWrapper) this.playModule.playerContext).isPlaying()) {
            // The not-playing check runs now; the circle is emitted after 250 ms on the
            // computation scheduler, handed to LoadingDelayTask on the trivial scheduler, and the
            // subscription goes into disposables.
            Disposable disposable = Observable.just(loadingCircle).delay(250L, TimeUnit.MILLISECONDS).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).subscribe(new LoadingDelayTask(this));
            disposables.add(disposable);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.container = rootView.findViewById(R.id.photo_texture_container);
        this.textureView = rootView.findViewById(R.id.texture_view);
        // The cover image is the view with id container.
        this.coverImage = rootView.findViewById(R.id.container);
        this.loadingCircle = (KwaiLoadingCircle) rootView.findViewById(R.id.loading_circle);
        this.retryText = (TextView) rootView.findViewById(R.id.retry_btn);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the injector tag yields an object, a new StoryVideoPresenterInjector on each call;
        // other tags give null.
        if (tag.equals("injector")) {
            return new StoryVideoPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> result = new HashMap<>();
        if (tag.equals("injector")) {
            result.put(StoryVideoPresenter.class, new StoryVideoPresenterInjector());
        } else {
            // Unlike getObjectByTag, other tags still return a one-entry map, with a null value.
            result.put(StoryVideoPresenter.class, null);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent event) {
        if (event == null) {
            return;
        } else {
            // Non-video photos return before the flag is read, so a pending replay stays set.
            if (photo.isVideoType() == false) {
                return;
            }
            // Clearing the flag first makes one completion lead to one retry.
            if (replayPending) {
                replayPending = false;
                setLoadingVisible(true);
                this.retryText.setVisibility(View.GONE);
                playModule.retry();
            }
        }
    }
}
