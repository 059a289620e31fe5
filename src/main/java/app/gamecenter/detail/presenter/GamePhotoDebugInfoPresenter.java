/*
 * Shows a full-screen player debug overlay on top of the activity's decor view and fills it with
 * text about DNS resolution, first-frame time, free-traffic state and the game download. onCreate
 * builds the overlay hidden, and onBind re-attaches it if it was detached. onBind also hooks the
 * shared attach-listener list, the player state listener and EventBus. onUnbind undoes all of
 * these. The text is rebuilt when the item becomes visible, on each TouchEvent, and when the
 * player reports state 3 while the overlay is not GONE; player statistics are only added on the
 * visible and state paths.
 */
package app.gamecenter.detail.presenter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.debugtools.debuginfo.HostKwaiPlayerDebugInfoView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import app.detail.touch.TouchEvent;
import j.a.a.v3.g0.attach.GameAttachListener;
import app.gamecenter.detail.model.GameDetailModel;
import j.a.a.v3.g0.player.PlaybackController;
import app.gamecenter.model.PhotoModel;
import app.singleton.SingletonRegistry;
import common.freetraffic.FreeTrafficConfig;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamePhotoDebugInfoPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PhotoModel photo;
    @Inject
    public PlaybackController playerHolder;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;
    @Inject
    public GamePhotoDetailLogger detailLogger;
    @Inject
    public GameDetailModel gamePhotoModel;
    /**
     * Set only in onCreate, so onBind adds the attach listener only after onCreate has run; a null
     * view leaves the overlay code paths inert.
     */
    @Nullable
    public HostKwaiPlayerDebugInfoView debugInfoView;
    /**
     * Added to the shared DETAIL_ATTACH_LISTENERS list in onBind, so each time this item becomes
     * visible the text and player stats are refreshed.
     */
    public final GameAttachListener attachListener = new ViewPager2RvGameAttachListener() {
        @Override
        protected void doVisible() {
            GamePhotoDebugInfoPresenter.this.refreshDebugInfo();
        }
    };
    /**
     * Holds this presenter so player state changes can reach onPlayerStateChanged; it is
     * registered on the KwaiMediaPlayer for the bind period only.
     */
    public final PlayerStateListener playerStateListener = new PlayerStateListener(this);
    /**
     * Runs on the main thread for each TouchEvent and rebuilds only the extra text, not the player
     * statistics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TouchEvent event) {
        appendDebugInfo(debugInfoView);
    }

    /**
     * Binding registers the attach listener, the player state listener and this object on
     * EventBus; the isRegistered check keeps a rebind from registering twice.
     */
    @Override
    public void onBind() {
        if (debugInfoView != null) {
            attachListeners.add(attachListener);
            // onUnbind removes the overlay from the decor view, so a later bind must attach it
            // again; the null-parent check avoids adding a view that already has a parent.
            if (debugInfoView.getParent() == null) {
                ((FrameLayout) getActivity().getWindow().getDecorView()).addView(debugInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }
        ((KwaiMediaPlayer) playerHolder.player).addPlayerStateListener(playerStateListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must run before onBind, because onBind only wires the overlay when debugInfoView is
     * non-null.
     */
    @Override
    public void onCreate() {
        // The overlay fills the decor view and starts GONE, so it costs no
        // space until shown.
        debugInfoView = new HostKwaiPlayerDebugInfoView(getActivity());
        ((FrameLayout) getActivity().getWindow().getDecorView()).addView(debugInfoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        debugInfoView.setVisibility(View.GONE);
    }

    /**
     * Reverses onBind in the same order of concerns, leaving the created view object for a later
     * bind to re-attach.
     */
    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        ((KwaiMediaPlayer) playerHolder.player).removePlayerStateListener(playerStateListener);
        if (debugInfoView != null) {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(debugInfoView);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds one bracketed line and hands it to the overlay. Without a logger it writes a fixed
     * note; otherwise it writes the DNS host, resolver name and resolved IP, followed by the
     * first-frame time, e.g. 350 gives "350ms]". Free-traffic and download fields always follow
     * and need gamePhotoModel.detailState.gameInfo to be non-null.
     */
    public final void appendDebugInfo(HostKwaiPlayerDebugInfoView debugInfoView) {
        StringBuilder sb = new StringBuilder();
        if (detailLogger == null) {
            sb.append("mLogger=null, 无httpdns相关信息");
        } else {
            sb.append(String.format(Locale.US, "[HttpDnsHost:%s][ResolverName:%s][ResovlverIp:%s]",
                    detailLogger.getDnsResolverHost(),
                    detailLogger.getDnsResolverName(),
                    detailLogger.getDnsResolvedIP()));
            sb.append("[用户首屏：" + detailLogger.getFirstFrameTimeMs() + "ms]");
        }
        // mExpectFreeTraffic picks between two labels, and the card state comes from the
        // FreeTrafficConfig singleton.
        sb.append(String.format(Locale.US, "[免流:%s][KCardState:%s]",
                photo.mExpectFreeTraffic ? "是" : "否",
                SingletonRegistry.get(FreeTrafficConfig.class).getCardState()));
        sb.append("[游戏下载是否免流]" + gamePhotoModel.detailState.gameInfo.isFreeTrafficCdn);
        sb.append("[游戏下载地址:]" + gamePhotoModel.detailState.gameInfo.mDownloadUrl);
        debugInfoView.setExtraAppInfo(sb.toString());
    }

    /**
     * Text is set first, then player stats, which are skipped when the KwaiMediaPlayer has no
     * underlying media player yet.
     */
    public void refreshDebugInfo() {
        if (debugInfoView != null) {
            appendDebugInfo(debugInfoView);
            if (((KwaiMediaPlayer) playerHolder.player).getMediaPlayer() != null) {
                debugInfoView.updateDebugInfo(((KwaiMediaPlayer) playerHolder.player).getMediaPlayer());
            }
        }
    }

    /**
     * Only state 3 triggers a refresh, and only while the overlay is shown, so a hidden overlay
     * costs no string building.
     */
    public void onPlayerStateChanged(int state) {
        if (state == 3 && debugInfoView != null && debugInfoView.getVisibility() != View.GONE) {
            refreshDebugInfo();
        }
    }

    /**
     * Tag "injector" yields a fresh DebugInfoInjector; any other tag yields null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new DebugInfoInjector();
        }
        return null;
    }

    /**
     * The map always has one entry keyed by this class; its value is null for tags other than
     * "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (str.equals("injector")) {
            objectMap.put(GamePhotoDebugInfoPresenter.class, new DebugInfoInjector());
        } else {
            objectMap.put(GamePhotoDebugInfoPresenter.class, null);
        }
        return objectMap;
    }
}
