/*
 * Keeps a half-size snapshot of the playing video and publishes it as a PosterEvent, so a still
 * image can stand in for the player. Capture is armed only after the texture view has drawn a
 * frame since the last bind. A snapshot is taken on player info codes 3 and 10003, on the
 * activity's pause while playing, and on a matching GameCenterPlayChangeEvent pause. The bitmap is
 * reused between captures and recycled on unbind. Lifecycle and EventBus subscriptions span create
 * to destroy, while the texture and info listeners span bind to unbind.
 */
package app.gamecenter.detail.presenter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.yxcorp.gifshow.gamecenter.event.GameCenterPlayChangeEvent;

import app.detail.touch.PosterEvent;
import j.a.a.v3.g0.player.PlaybackController;
import app.gamecenter.model.PhotoModel;
import common.util.view.CompositeSurfaceTextureListener;
import common.util.view.TextureListenerSet;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class GamePhotoLastFramePresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Static description of a Bitmap.createBitmap(int, int, Config) call, combined with the
     * arguments in captureLastFrame to build the join point passed to BitmapAspect.
     */
    public static final JoinPoint.StaticPart CREATE_BITMAP_JOIN_POINT;
    @Inject("DETAIL_POSTER_EVENT")
    public PublishSubject<PosterEvent> posterEvent;
    @Inject
    public PhotoModel photoDetail;
    @Inject
    public PlaybackController photoHolder;
    @Inject("DETAIL_TEXTURE_LISTENERS")
    public TextureListenerSet textureListeners;
    /**
     * Reset on each bind and set by the first texture update, so no capture happens before a frame
     * has been drawn.
     */
    public boolean isCaptureEnabled;
    /**
     * Reused across captures while not recycled; owned by this presenter and recycled in onUnbind.
     */
    public Bitmap lastFrame;
    public TextureView textureView;
    /**
     * Only the update callback matters; returning false from onSurfaceTextureDestroyed means the
     * surface is not released here.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            GamePhotoLastFramePresenter.this.isCaptureEnabled = true;
        }
    };
    public final IMediaPlayer.OnInfoListener infoListener = new LastFrameInfoListener(this);

    static {
        Factory factory = new Factory("GamePhotoLastestFramePresenter.java", GamePhotoLastFramePresenter.class);
        CREATE_BITMAP_JOIN_POINT = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "createBitmap", "android.graphics.Bitmap", "int:int:android.graphics.Bitmap$Config",
                "width:height:config", "", "android.graphics.Bitmap"), 137);
    }

    /**
     * Direct Bitmap.createBitmap call that the closure in captureLastFrame ends up invoking.
     */
    public static final Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Adds the surface listener to the shared composite listener set and the info listener to the
     * player, each removed again in onUnbind.
     */
    @Override
    public void onBind() {
        isCaptureEnabled = false; // Disable capture
        ((CompositeSurfaceTextureListener) (Object) textureListeners).listeners.add(surfaceListener);
        ((KwaiMediaPlayer) photoHolder.player).addOnInfoListener(infoListener);
    }

    /**
     * Lifecycle events go through LifecycleConsumer, and the subscription is added to disposables.
     */
    @Override
    public void onCreate() {
        disposables.add(((RxFragmentActivity) getActivity()).lifecycle().subscribe(new LifecycleConsumer(this)));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        ((KwaiMediaPlayer) photoHolder.player).removeOnInfoListener(infoListener);
        ((CompositeSurfaceTextureListener) (Object) textureListeners).listeners.remove(surfaceListener);

        if (lastFrame != null) {
            if (!lastFrame.isRecycled()) {
                lastFrame.recycle();
            }
            lastFrame = null;
        }
    }

    /**
     * Snapshotting on pause keeps a current still image when the activity pauses mid-playback.
     */
    public void onLifecycleEvent(ActivityEvent event) throws Exception {
        if (event == ActivityEvent.PAUSE && photoHolder != null && ((KwaiMediaPlayer) photoHolder.player).isPlaying()) {
            captureLastFrame();
        }
    }

    /**
     * Returns false in every case; info codes 3 and 10003 trigger a snapshot.
     */
    public boolean onPlayerInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        if (i == 3 || i == 10003) {
            captureLastFrame();
        }
        return false;
    }

    /**
     * Needs a drawn frame and a prepared, unreleased player, plus textureView from doBindView. A
     * 1080x1920 view yields a 540x960 RGB_565 bitmap, created only when none exists or the old one
     * was recycled.
     */
    public final void captureLastFrame() {
        if (this.isCaptureEnabled && !((KwaiMediaPlayer) photoHolder.player).isReleased() && ((KwaiMediaPlayer) photoHolder.player).isPrepared()) {
            if (lastFrame == null || lastFrame.isRecycled()) {
                int width = textureView.getMeasuredWidth() / 2;
                int height = textureView.getMeasuredHeight() / 2;
                Bitmap.Config config = Bitmap.Config.RGB_565;
                // bitmap creation is routed through BitmapAspect
                JoinPoint joinPoint = Factory.makeJP(CREATE_BITMAP_JOIN_POINT, this, null, new Object[]{new Integer(width), new Integer(height), config});
                // Allocation goes through BitmapAspect, which receives the join point and a
                // closure that performs the actual createBitmap call.
                lastFrame = (Bitmap) BitmapAspect.aspectOf()
                        .onBitmapFactoryDecodeMethodCall(new CreateBitmapClosure(new Object[]{this, new Integer(width),
                        new Integer(height), config, joinPoint}).linkClosureAndJoinPoint(4096));
            }
            // The current frame is copied into the reused bitmap, scaled to its size.
            textureView.getBitmap(lastFrame);
            // Rewrites pixel (0,0) with its own value, leaving the image content the same.
            lastFrame.setPixel(0, 0, lastFrame.getPixel(0, 0));
            // The same bitmap instance is published each time, so its content changes on the next
            // capture or goes away once recycled.
            PosterEvent posterEvent2 = PosterEvent.create(lastFrame, 0);
            posterEvent.onNext(posterEvent2);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        textureView = view.findViewById(R.id.game_photo_player_play_view);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LastFrameInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (str.equals("injector")) {
            objectMap.put(GamePhotoLastFramePresenter.class, new LastFrameInjector());
        } else {
            objectMap.put(GamePhotoLastFramePresenter.class, null);
        }
        return objectMap;
    }

    /**
     * Only type 1 pause events for this presenter's photo trigger a capture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCenterPlayChangeEvent event) {
        if (event.type == 1 && event.action == GameCenterPlayChangeEvent.PlayAction.PAUSE && photoDetail.equals(event.photo)) {
            captureLastFrame();
        }
    }

    /**
     * Pairs with the unconditional register in onCreate.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
