/*
 * Base presenter for the heart particles shown over a live room, leaving the view, the animation
 * and layout to subclasses. onBind loads the current user's avatar, registers listeners for the
 * long connection, game state, layout, likes and EventBus, and derives particleVisible and
 * particleAllowed from the viewer's role and remote config. onUnbind takes those registrations
 * back down, resets the counters and restores both flags to their defaults. Each like message that
 * arrives while particles are visible raises particleCount, reports the new count to the subclass
 * and starts an animation. ViewEvent and ViewTick pause and resume the handler and the view's
 * visibility.
 */
package app.live.particle;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.live.core.show.like.LiveParticleUtil;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.model.CDNUrl;

import app.base.net.connection.ConnectionClient$StateListener;
import app.utility.ThreadUtils;
import app.base.utility.TickHandler;
import net.jaldazo.ThreadPools;
import app.config.RemoteConfig;
import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;
import live.core.LiveBasicContext;
import app.live.core.connection.LiveLongConnection;
import app.live.core.show.audience.like.LikeManager$LikeListener;
import app.live.core.show.audience.performance.LivePerformanceUtils;
import app.live.core.show.audience.tools.LiveAudienceUtils;
import app.live.core.client.base.context.LiveContext;
import app.live.core.show.common.layout.LayoutCallback;
import app.live.core.show.common.layout.LayoutCallbackRegistry;
import app.live.util.LiveLogger;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.JsonObject;

@WholeView
public abstract class LiveBaseParticlePresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Nullable, so the game-state and like listeners are only registered when it is injected.
     */
    @Nullable
    @Inject
    public LiveContext liveContext;
    /**
     * Keeps a second bind from starting another avatar load while one is running; doFinally clears
     * it on success, error or dispose.
     */
    public boolean avatarLoading;

    /**
     * Only logs the error, so avatarBitmap keeps whatever it held before.
     */
    public static void logFetchAvatarError(Throwable throwable) throws Exception {
        LiveLogger.logError("LiveBaseParticlePresenter", "fetch avatar error",
                throwable, new String[0]);
    }
    /**
     * Created once per presenter, so the listener added in onBind is the same object removed in
     * onUnbind.
     */
    public ConnectionClient$StateListener connectionListener = new ConnectionListener(this);
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext liveBasicContext;
    public Runnable particleTask;
    @Inject("LIVE_LONG_CONNECTION")
    public LiveLongConnection longConnection;
    public LayoutCallback layoutCallback;
    public int particleCounter;
    /**
     * Number of like messages received since the last bind; onUnbind sets it back to zero.
     */
    public int particleCount;
    @Nullable
    public LikeManager$LikeListener particleEventListener;
    public Bitmap avatarBitmap;
    /**
     * True by default and again after unbind; onBind recomputes it from role and remote config.
     */
    public boolean particleVisible = true;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    @Provider("LIVE_PARTICLE_SERVICE")
    public LiveParticleService particleService = new ParticleService(this);
    public Random random = new Random();
    @Nullable
    private GameBroadcastPresenter gameStateListener;
    public boolean particleAllowed = false;
    public View particleView;
    @Inject
    @Nullable
    public LayoutCallbackRegistry callbackRegistry;
    public TickHandler particleHandler;
    /**
     * A concurrent map, so alphas can be written and read from different threads;
     * getLatestParticleAlpha treats 0.9 as the default value.
     */
    public Map<Object, Float> avatarParticleAlphas = new ConcurrentHashMap();
    public Rect leftBounds;
    public Rect rightBounds;

    @Override
    public void onBind() {
        CDNUrl[] avatars = QCurrentUser.me().getAvatars();
        // With no avatars the default bitmap is set at once; otherwise it is loaded off the main
        // thread and passed in with silent set, so onAvatarLoaded is not called from here.
        if (CommonUtils.isEmptyObjectArray(avatars)) {
            avatarBitmap = LiveParticleUtil.getDefaultAvatarBitmap();
        } else if (!avatarLoading) {
            avatarLoading = true;
            Disposable disposable = LiveParticleUtil.loadAvatarBitmap(avatars).subscribeOn(
                    ThreadPools.computationScheduler).observeOn(ThreadPools.trivialScheduler).doFinally(this::resetAvatarLoading).subscribe(
                    bitmap -> onAvatarFetched(true, bitmap), LiveBaseParticlePresenter::logFetchAvatarError);
            // Kept in the presenter's disposables so the load can be disposed along with the
            // presenter.
            disposables.add(disposable);
        }
        // Only added when the long connection is enabled; onUnbind removes the listener either
        // way.
        if (!LiveAudienceUtils.isLongConnectionDisabled()) {
            longConnection.addListener(connectionListener);
        }
        LiveContext liveContext = this.liveContext;
        if (liveContext != null && liveContext.isGameLive) {
            this.gameStateListener = new GameBroadcastPresenter(this);
            liveContext.gameStateObservers.addListener(this.gameStateListener);
        }
        LayoutCallbackRegistry registry = this.callbackRegistry;
        if (registry != null) {
            this.layoutCallback = new ParticleLayoutCallback(this);
            registry.addLayoutCallback(this.layoutCallback, false);
        }
        if (this.liveContext != null) {
            this.particleEventListener = new ParticleLikeListener(this);
            this.liveContext.likeListeners.addListener(this.particleEventListener);
        }
        // This only hides the view; a later setEnabled(true) with particleVisible set makes it
        // visible again.
        if (LivePerformanceUtils.isLowPerformanceDevice()) {
            this.particleView.setVisibility(View.GONE);
        }
        // EventBus throws when the same subscriber registers twice, so a leftover registration
        // from an earlier bind is cleared first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        boolean allowed = false;
        // anchors follow enableAnchorShowHeartParticle, viewers follow enableShowAllHeartParticle
        this.particleVisible = !((liveBasicContext.isAnchor() && !RemoteConfig.getBoolean("enableAnchorShowHeartParticle"))
                || (!RemoteConfig.getBoolean("enableShowAllHeartParticle") && !liveBasicContext.isAnchor()));
        // Allowed only for a viewer whose enableShowAllHeartParticle is off, which is exactly when
        // a viewer's particles are hidden; for example, a viewer with the flag off gets
        // particleVisible false and particleAllowed true, while an anchor always gets allowed
        // false.
        if (!liveBasicContext.isAnchor() && !RemoteConfig.getBoolean("enableShowAllHeartParticle")) {
            allowed = true;
        }
        this.particleAllowed = allowed;
    }

    @Override
    public void onUnbind() {
        ((Handler) this.particleHandler).removeCallbacks(this.particleTask);
        this.particleHandler.stop();
        this.particleCounter = 0;
        this.particleCount = 0;
        this.longConnection.removeListener(this.connectionListener);
        LayoutCallbackRegistry registry = this.callbackRegistry;
        if (registry != null) {
            registry.removeLayoutCallback(this.layoutCallback);
        }
        // Only set when layoutListener is non-null.
        if (this.layoutListener != null) {
            this.particleView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        LiveContext liveContext = this.liveContext;
        if (liveContext != null) {
            liveContext.likeListeners.removeListener(this.particleEventListener);
            if (this.gameStateListener != null) {
                liveContext.gameStateObservers.removeListener(this.gameStateListener);
                this.gameStateListener = null;
            }
        }
        // Drops any UI runnables posted with this presenter as the token.
        ThreadUtils.removeUiRunnables(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Restores the defaults so the next onBind starts from the same state.
        this.particleVisible = true;
        this.particleAllowed = false;
    }

    public void onScreenRotated(Configuration configuration) {
        // Landscape maps to true; portrait and undefined orientations both map to false.
        updateLayoutForOrientation(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void onAvatarFetched(boolean silent, Bitmap bitmap) throws Exception {
        this.avatarBitmap = bitmap;
        // Silent callers only store the bitmap; the subclass hook runs only for non-silent calls.
        if (silent) {
            return;
        }
        onAvatarLoaded();
    }

    public abstract void updateLayoutForOrientation(boolean landscape);

    public abstract View createParticleView();

    public abstract void differParticleTag();

    public abstract void startParticleAnimation();

    public abstract void onAvatarLoaded();

    public float getLatestParticleAlpha() {
        // Returns 0.9 when the map is empty or every entry is 0.9; otherwise the first other value
        // the iteration reaches, so {a: 0.9, b: 0.5} gives 0.5.
        if (this.avatarParticleAlphas.size() == 0) {
            return 0.9f;
        }
        for (Map.Entry<Object, Float> value : this.avatarParticleAlphas.entrySet()) {
            if (value.getValue().floatValue() != 0.9f) {
                return value.getValue().floatValue();
            }
        }
        return 0.9f;
    }

    public void setParticleServiceEnabled(boolean enabled) {
        particleService.setEnabled(enabled);
    }

    public void onParticleCountChanged(int count) {
        onParticleSizeChanged(count);
    }

    public abstract void onParticleSizeChanged(int size);

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // particleView is assigned here from the subclass, and ParticleService and onUnbind read
        // it later.
        this.particleView = createParticleView();
    }

    public void resetAvatarLoading() throws Exception {
        avatarLoading = false;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call returns a new helper instance; tags other than these two return null.
        if (tag.equals("injector")) {
            return new LiveBaseParticlePresenterInjector();
        }
        if (tag.equals("provider")) {
            return new LiveBaseParticlePresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LiveBaseParticlePresenter.class, new LiveBaseParticlePresenterInjector());
        } else if (tag.equals("provider")) {
            map.put(LiveBaseParticlePresenter.class, new LiveBaseParticlePresenterProvider());
        } else {
            // Unknown tags still yield a one-entry map, with the class mapped to null.
            map.put(LiveBaseParticlePresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewEvent viewEvent) {
        // Pauses the particles: the handler stops ticking and the view is hidden.
        particleHandler.stop();
        particleService.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick viewTick) {
        // Resumes in reverse order, making the view visible before ticks start again.
        particleService.setEnabled(true);
        particleHandler.start();
    }

    /**
     * The room's long connection as the particles hear it: a like message starts a particle.
     */
    public static class ConnectionListener implements ConnectionClient$StateListener {
        private final LiveBaseParticlePresenter presenter;

        public ConnectionListener(LiveBaseParticlePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onMessage(String type, JsonObject message) {
            // Messages of any other type, and likes that arrive while particles are hidden, are
            // ignored; the count is raised before the subclass hears of it.
            if ("like".equals(type) && presenter.particleVisible) {
                presenter.particleCount++;
                presenter.onParticleCountChanged(presenter.particleCount);
                presenter.startParticleAnimation();
            }
        }
    }

    /**
     * The particle presenter's service: turning it off hides the particles and stops their ticks.
     */
    public static class ParticleService implements LiveParticleService {
        private final LiveBaseParticlePresenter presenter;

        public ParticleService(LiveBaseParticlePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Only visibility changes here; the view shows only when it is enabled and
            // particleVisible is set, and the null check covers calls that come before doBindView.
            if (presenter.particleView != null) {
                presenter.particleView.setVisibility(enabled && presenter.particleVisible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
