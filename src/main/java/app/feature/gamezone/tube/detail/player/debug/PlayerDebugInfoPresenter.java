/*
 * Fills a player debug overlay with network and playback details. onCreate finds or inflates the
 * overlay. onBind adds an attach listener when the overlay exists and the photo is a video,
 * subscribes to player state changes and registers for DebugInfoUpdateEvent. fillDebugInfo builds
 * the app-side text from the logger's DNS data and first-frame time, the photo's free-traffic flag
 * and the K card state; refreshDebugInfo also pushes the player's own debug info. onUnbind removes
 * the attach listener and the bus registration.
 */
package app.feature.gamezone.tube.detail.player.debug;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.debugtools.debuginfo.HostKwaiPlayerDebugInfoView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.attach.DetailAttachListener;
import app.base.core.detail.event.DebugInfoUpdateEvent;
import app.detail.player.PlayerHolder;
import app.singleton.SingletonRegistry;
import common.freetraffic.FreeTrafficConfig;
import photo.detail.page.DetailContext;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerDebugInfoPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Stays null when neither lookup in onCreate finds a view; every use checks it first.
     */
    @Nullable
    public HostKwaiPlayerDebugInfoView debugInfoView;

    @Inject
    public QPhoto photo;

    @Inject
    public PlayerHolder player;

    @Inject
    public DetailContext detailContext;

    /**
     * Created once per presenter, so onBind adds and onUnbind removes the same instance.
     */
    public final DetailAttachListener listener = new PlayerDebugInfoAttachListener(this);

    public void refreshDebugInfo() {
        // The field is copied to a local so the null check and the fill use one reference.
        HostKwaiPlayerDebugInfoView debugInfoView = this.debugInfoView;
        if (debugInfoView != null) {
            fillDebugInfo(debugInfoView);

            // When the player reports no debug info, only the app-side text is refreshed.
            if (((KwaiMediaPlayer) player.getPlayer()).getDebugInfo() != null) {
                this.debugInfoView.updatePlayerInfo(((KwaiMediaPlayer) player.getPlayer()).getDebugInfo());
            }
        }
    }

    public final void fillDebugInfo(HostKwaiPlayerDebugInfoView debugInfoView) {
        StringBuilder debugInfoStringBuilder = new StringBuilder();
        PhotoDetailLogger photoDetailLogger =
                detailContext.logger;
        if (photoDetailLogger != null) {
            String resolveHost = photoDetailLogger.getDnsResolverHost();
            String resolverName = photoDetailLogger.getDnsResolverName();
            String resolvedIP = photoDetailLogger.getDnsResolvedIP();
            // Locale.US keeps the formatting independent of the device locale.
            debugInfoStringBuilder.append(String.format(Locale.US, "[HttpDnsHost:%s][ResolverName:%s][ResovlverIp:%s]",
                    resolveHost, resolverName, resolvedIP));

            long firstFrameDurationMs = photoDetailLogger.getFirstFrameDurationMs();
            // For example, a logger reporting 850 adds "[用户首屏：850ms]".
            debugInfoStringBuilder.append("[用户首屏：" + firstFrameDurationMs + "ms]");
        } else {
            // Without a logger, one note replaces the DNS and first-frame parts, but the
            // free-traffic part below is still appended.
            debugInfoStringBuilder.append("mLogger=null, 无httpdns相关信息");
        }

        boolean freeTrafficFilled = photo.expectFreeTraffic();
        String freeTrafficStatus;
        if (freeTrafficFilled) {
            freeTrafficStatus = "是";
        } else {
            freeTrafficStatus = "否";
        }

        // The card state is read from the FreeTrafficConfig singleton on every fill, so it is
        // never cached here.
        String message = String.format(Locale.US, "[免流:%s][KCardState:%s]", freeTrafficStatus, SingletonRegistry.get(FreeTrafficConfig.class).getKCardState());
        debugInfoStringBuilder.append(message);
        debugInfoView.setExtraAppInfo(debugInfoStringBuilder.toString());
    }

    @Override
    public void onCreate() {
        // 优先从 ViewStub 填充调试视图，已填充时直接查找
        ViewStub stub = (ViewStub) getActivity().findViewById(2131306253);
        if (stub != null) {
            // The cast requires the stub's layout root to be a HostKwaiPlayerDebugInfoView.
            debugInfoView = (HostKwaiPlayerDebugInfoView) stub.inflate();
            return;
        }
        debugInfoView = (HostKwaiPlayerDebugInfoView) getActivity().findViewById(2131301102);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DebugInfoUpdateEvent event) {
        HostKwaiPlayerDebugInfoView debugInfoView = this.debugInfoView;
        if (debugInfoView != null) {
            fillDebugInfo(debugInfoView);
        }
    }

    public void onPlayerStateChanged(int state) {
        // Only state value 3 causes a refresh, and only while the overlay is not GONE, so a gone
        // overlay is never rebuilt on state changes.
        if (state == 3 && debugInfoView != null && debugInfoView.getVisibility() != View.GONE) {
            refreshDebugInfo();
        }
    }

    @Override
    public void onUnbind() {
        this.detailContext.attachListeners.remove(this.listener);
        // Checked first, matching the guarded register in onBind.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            // A new injector is created on every call.
            return new PlayerDebugInfoPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(PlayerDebugInfoPresenter.class, new PlayerDebugInfoPresenterInjector());
            return map;
        }
        map.put(PlayerDebugInfoPresenter.class, null);
        return map;
    }

    @Override
    public void onBind() {
        // The attach listener is added only for video photos that have an overlay; onUnbind
        // removes it in every case.
        if (debugInfoView != null && photo.isVideoType()) {
            this.detailContext.attachListeners.add(this.listener);
        }

        KwaiMediaPlayer kwaiMediaPlayer = (KwaiMediaPlayer) this.player.getPlayer();
        // Every state change reaches onPlayerStateChanged, which filters the states.
        kwaiMediaPlayer.addPlayerStateChangedListener(this::onPlayerStateChanged);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
}
