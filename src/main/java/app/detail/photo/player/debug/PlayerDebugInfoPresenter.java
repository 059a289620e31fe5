/*
 * Fills a player debug overlay with DNS, first-frame and free-traffic details plus the player's
 * own debug info. onCreate finds the overlay by inflating its ViewStub or, when the stub is gone,
 * by looking up the inflated view. onBind adds an attach listener to the detail controller for
 * video photos, adds an info listener to the player, and registers on the event bus until
 * onUnbind. onPlayerStateChanged refreshes the overlay for state 3 while it is not GONE, and a
 * DebugInfoChangedEvent rewrites only the extra app text.
 */
package app.detail.photo.player.debug;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.debugtools.debuginfo.HostKwaiPlayerDebugInfoView;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.attach.DetailAttachListener;
import app.detail.photo.PhotoDetailController;
import app.detail.player.PlayerHolder;
import app.detail.touch.DebugInfoChangedEvent;
import app.singleton.SingletonRegistry;
import common.freetraffic.FreeTrafficConfig;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerDebugInfoPresenter extends PresenterManager implements InjectorProvider {
    @Nullable
    public HostKwaiPlayerDebugInfoView debugInfoView;
    /**
     * One listener instance is made per presenter, so each bind adds that same object to the
     * controller's list.
     */
    public final DetailAttachListener debugInfoListener = new DebugInfoAttachListener(this);
    @Inject
    public QPhoto photo;
    @Inject
    public PlayerHolder playerHolder;
    @Inject
    public PhotoDetailController photoDetailController;

    @Override
    public void onBind() {
        // Both a found overlay and a video photo are needed; otherwise the attach listener is not
        // added.
        if (this.debugInfoView != null && this.photo.isVideoType()) {
            this.photoDetailController.attachListeners.add(this.debugInfoListener);
        }
        // A new PlayerInfoListener wrapping this presenter is added on each bind.
        this.playerHolder.getPlayer().addOnInfoListener(new PlayerInfoListener(this));
        // The check keeps a repeated bind from registering twice, which EventBus would reject;
        // onUnbind removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate() {
        // ViewStub.inflate replaces the stub in the layout, so once it has been inflated this
        // lookup returns null and the inflated view is found by its own id instead. If both
        // lookups fail, debugInfoView stays null, and every other method checks for that.
        ViewStub viewStub = (ViewStub) getActivity().findViewById(R.id.player_debug_tools_view_stub);
        if (viewStub != null) {
            this.debugInfoView = (HostKwaiPlayerDebugInfoView) viewStub.inflate();
        } else {
            this.debugInfoView = (HostKwaiPlayerDebugInfoView) getActivity().findViewById(R.id.player_debug_tools_view);
        }
    }

    @Override
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds one string and sets it as the overlay's extra app info. With a logger it writes the
     * DNS resolver host, name and IP, then the first-frame time; for example a duration of 420
     * yields a segment ending in "420ms]". Without a logger it writes a fixed fallback message. It
     * always appends the free-traffic flag and the card state.
     */
    public final void updateDebugInfo(HostKwaiPlayerDebugInfoView hostKwaiPlayerDebugInfoView) {
        String str;
        StringBuilder sb = new StringBuilder();
        PhotoDetailLogger photoDetailLogger = this.photoDetailController.logger;
        if (photoDetailLogger == null) {
            sb.append("mLogger=null, 无httpdns相关信息");
        } else {
            sb.append(String.format(Locale.US, "[HttpDnsHost:%s][ResolverName:%s][ResovlverIp:%s]", photoDetailLogger.getDnsResolverHost(), photoDetailLogger.getDnsResolverName(), photoDetailLogger.getDnsResolvedIP()));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("[用户首屏：");
            sb2.append(photoDetailLogger.getFirstFrameDurationMs());
            sb2.append("ms]");
            sb.append(sb2.toString());
        }
        Locale locale = Locale.US;
        Object[] objArr = new Object[2];
        // Picks one of two fixed labels from the photo's free-traffic expectation.
        if (this.photo.expectFreeTraffic()) {
            str = "是";
        } else {
            str = "否";
        }
        objArr[0] = str;
        // The card state is read from the registry on every update, so it always reflects the
        // current config.
        objArr[1] = SingletonRegistry.get(FreeTrafficConfig.class).getCardState();
        sb.append(String.format(locale, "[免流:%s][KCardState:%s]", objArr));
        hostKwaiPlayerDebugInfoView.setExtraAppInfo(sb.toString());
    }

    public void onPlayerStateChanged(int i) {
        HostKwaiPlayerDebugInfoView hostKwaiPlayerDebugInfoView;
        // Only state 3 triggers a refresh, and only while the overlay is VISIBLE or INVISIBLE;
        // every other state is ignored.
        if (i == 3 && (hostKwaiPlayerDebugInfoView = this.debugInfoView) != null && hostKwaiPlayerDebugInfoView.getVisibility() != View.GONE) {
            refreshDebugInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DebugInfoChangedEvent event) {
        if (this.debugInfoView != null) {
            updateDebugInfo(this.debugInfoView);
        }
    }

    /**
     * Rewrites the extra app text first, then binds the player's debug info only when the player
     * returns a non-null object.
     */
    public void refreshDebugInfo() {
        HostKwaiPlayerDebugInfoView hostKwaiPlayerDebugInfoView = this.debugInfoView;
        if (hostKwaiPlayerDebugInfoView != null) {
            updateDebugInfo(hostKwaiPlayerDebugInfoView);
            if (this.playerHolder.getPlayer().getDebugInfo() != null) {
                this.debugInfoView.bindPlayerInfo(this.playerHolder.getPlayer().getDebugInfo());
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new PlayerDebugInfoPresenterInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Always returns one entry keyed by this class; its value is null for any tag other than
        // "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(PlayerDebugInfoPresenter.class, new PlayerDebugInfoPresenterInjector());
        } else {
            hashMap.put(PlayerDebugInfoPresenter.class, null);
        }
        return hashMap;
    }
}
