/*
 * Sends mini-game link packets over the long connection held by KwaiSignalManager, and sends some
 * commands to OfflineLinkHandler's HTTP request instead when the user is signed out or the link is
 * down. It also follows an account switch. A LoginEvent flagged as a switch sets accountSwitching.
 * Each later LinkStateChangeEvent then checks whether the link now belongs to the new user, and if
 * so clears the flag and posts UserSwitchEvent once. Both handlers run on the main thread.
 */
package app.core.main.game.sogame;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.framework.model.user.QCurrentUser;

import app.core.main.game.sogame.link.event.LinkStateChangeEvent;
import app.core.main.game.sogame.util.event.UserSwitchEvent;
import app.core.main.login.LoginEvent;
import app.core.utility.Logger;
import app.ext.link.signal.packet.LinkPacket;
import app.ext.link.signal.packet.LinkState;
import app.biz.BizUtil;
import app.helper.CommonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通信中心
 */
public class SoGameLinkClient {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the finished
     * instance visible to other threads.
     */
    public volatile static SoGameLinkClient instance;
    /**
     * Set by a switched-account login and cleared only once the link is ready for the new user.
     */
    public volatile boolean accountSwitching = false;

    /**
     * Fire-and-forget send: any throwable is logged under the link tag and swallowed, so the
     * caller is never told of a failure.
     */
    public static void sendAsync(LinkPacket kd) {
        try {
            KwaiSignalManager
                    .instance
                    .getClient()
                    .sendAsync(kd, 0, 4000, null, true);
        } catch (Throwable e) {
            CommonHelper.logThrowableBuilder(e, CommonHelper.newBuilderFromString("sendAsync e="), "TelleFenLinkClient");
        }
    }

    public static SoGameLinkClient getInstance() {
        if (instance == null) {
            synchronized (SoGameLinkClient.class) {
                if (instance == null) {
                    instance = new SoGameLinkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the answer, or null when sending throws or the offline request fails. For example,
     * "ZtGame.Game.List" goes to HTTP when signed out or when the link is down, while
     * "ZtGame.Game.Apk.Get" goes to HTTP only when the link is down.
     */
    public LinkPacket sendSync(LinkPacket kd, final int timeout) {
        try {
            boolean supported = isSupportedCommand(kd.command);
            boolean needsLink = supported || "ZtGame.Game.Apk.Get".equals(kd.command);
            // 支持的命令在未登录时，或需要长连接的命令在长连接不可用时，走本地处理
            boolean useLocal = (supported && !QCurrentUser.me().isLogined())
                    || (needsLink && !getInstance().isConnected());
            if (useLocal) {
                return OfflineLinkHandler.getInstance().request(kd.command, kd.data);
            }
            // The timeout is raised to at least 5000 ms, so 3000 becomes 5000 while 8000 is kept.
            return KwaiSignalManager
                    .instance
                    .getClient()
                    .sendSync(kd, timeout >= 5000 ? timeout : 5000, 4000, true);
        } catch (Throwable e) {
            CommonHelper.logThrowableBuilder(e, CommonHelper.newBuilderFromString("sendSync e="), "TelleFenLinkClient");
        }
        return null;
    }

    /**
     * Unlike sendSync, this never falls back to HTTP; an apiTimeout of zero or below is passed as
     * 0.
     */
    public LinkPacket sendSyncWithTimeout(LinkPacket kd, int timeout, int apiTimeout) {
        try {
            return KwaiSignalManager
                    .instance
                    .getClient()
                    .sendSync(kd, timeout < 5000 ? 5000 : timeout, apiTimeout > 0 ? apiTimeout : 0, true);
        } catch (Throwable e) {
            CommonHelper.logThrowableBuilder(e, CommonHelper.newBuilderFromString("sendSync e="), "TelleFenLinkClient");
        }
        return null;
    }

    public boolean isConnected() {
        return KwaiSignalManager.instance.isConnected();
    }

    /**
     * A switch on a null command throws NullPointerException; inside sendSync that is caught and
     * the send returns null.
     */
    public final boolean isSupportedCommand(String command) {
        switch (command) {
            case "ZtGame.Game.Info":
            case "ZtGame.Record.Clip.Switch":
            case "ZtGame.Game.List":
            case "ZtGame.Game.Home.Get":
            case "ZtGame.Game.Ad":
                return true;
            default:
                return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent evt) {
        if (evt.isSwitchAccount) {
            Logger.warn("TelleFenLinkClient", "on login isSwitchAccount");
            accountSwitching = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkStateChangeEvent evt) {
        // Runs on every link change during a switch, so the switch event waits until the link is
        // up and bound to the current user.
        if (accountSwitching && isConnected()) {
            KwaiSignalManager signalManager = KwaiSignalManager.instance;
            String currentUid = QCurrentUser.me().getId();
            // 链接状态为 26 且链接账号与当前登录账号一致时，认为新账号的链接已可用
            boolean ready = ((LinkState) signalManager.getLinkState()).code == 26
                    && BizUtil.isEqual(signalManager.getAccountInfo().userId, currentUid);
            if (ready) {
                Logger.warn("TelleFenLinkClient", "TelleFenAccountChangeLinkAvailableEvent");
                // Cleared before posting, so a later state change cannot post the event a second
                // time.
                accountSwitching = false;
                EventBus.getDefault().post(new UserSwitchEvent());
            }
        }
    }
}
