package app.gamecenter.follow;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.fragment.app.Fragment;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.model.ZtGameInfo;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import app.download.concurrency.GameDownloadManager;
import app.download.concurrency.GameInstallManager;
import app.download.config.DownloadConfig;
import app.game.appoint.GameAppointManager;
import app.game.info.GameInfoBase;
import app.gamecenter.download.DownloadParams.DownloadAction;
import app.gamecenter.model.GameInfo;
import app.gamecenter.vpnpermission.ZtGameVpnPermissionDialog;
import app.popup.BasePopup;
import app.popup.PopupInterface;
import app.reco.tag.follow.FollowEvent;

/**
 * What a tap on a game's button does: a game not out yet is reserved (followed); a released one
 * is opened when installed, installed when downloaded, paused while downloading, resumed when
 * paused or failed, and downloaded otherwise.
 */
public final class GameFollowHelper {
    /** How the action was asked for. */
    public static class FollowOptions {
        public String refer;
        /** The action runs by itself (the page was opened to do it). */
        public boolean autoClick;
        /** A reservation made without asking. */
        public boolean autoFollow;
    }

    /** Told how the action ended. */
    public interface Callback {
        void onResult(GameInfoBase game, boolean success);
    }

    private GameFollowHelper() {
    }

    public static void handleGameAction(GameInfoBase game, WeakReference<? extends Fragment> reference, Callback callback,
            FollowOptions options) {
        Fragment fragment = reference.get();
        // The fragment may already be gone; activity is then null and the launch and VPN branches
        // are skipped.
        Activity activity = fragment == null ? null : fragment.getActivity();
        // Release status 2 goes straight to a reservation, without checking packages or tasks.
        if (game.mReleaseStatus == 2) {
            follow(game, reference, callback, options);
            return;
        }
        String packageName = packageOf(game);
        GameDownloadManager manager = GameDownloadManager.getInstance();
        // Checked first, so an installed game is launched even if a download task for it remains;
        // without a launch intent nothing opens, yet success is still reported.
        if (GameInstallManager.getInstance().isInstalledPackage(packageName)) {
            if (activity != null) {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    activity.startActivity(launch);
                }
            }
        } else {
            // The task's status picks the step: complete installs, downloading or waiting pauses,
            // paused or failed resumes; no task or any other status falls through to a new
            // download.
            ZtGameDownloadInfo task = manager.getTaskByGameId(game.mGameId);
            if (task != null && task.isCompleteStatus()) {
                GameInstallManager.getInstance().checkSignatureAndInstall(activity, game.mGameId, true, null);
            } else if (task != null && (task.isDownloadingStatus() || task.isWaitStatusOnly())) {
                manager.handleDownloadAction(activity, DownloadAction.PAUSE, task, options.refer, null);
            } else if (task != null && (task.isPauseStatus() || task.isFailStatus())) {
                manager.handleDownloadAction(activity, DownloadAction.RESUME, task, options.refer, null);
            } else if (activity != null && DownloadConfig.isVpnServiceEnabled() && VpnService.prepare(activity) != null) {
                // downloads are guarded by the app's VPN service: its permissions are asked first,
                // and the download goes on once the dialog closed with them held
                ZtGameVpnPermissionDialog dialog = new ZtGameVpnPermissionDialog(activity);
                dialog.builder.dismissListener = new PopupInterface.OnVisibilityListener() {
                    @Override
                    public void onDismiss(BasePopup popup, int reason) {
                        // prepare returns null once consent is held; the whole action then reruns
                        // with fresh state and reports through the callback there. Closing the
                        // dialog without consent ends here, with no callback.
                        if (VpnService.prepare(activity) == null) {
                            handleGameAction(game, reference, callback, options);
                        }
                    }
                };
                dialog.show();
                return;
            } else {
                manager.startDownload(activity, DownloadAction.START, toDownloadInfo(game), options.refer, null, null);
            }
        }
        // Every path that reaches here reports true.
        if (callback != null) {
            callback.onResult(game, true);
        }
    }

    /** Reserves the game and tells every page of it. */
    public static void follow(GameInfoBase game, WeakReference<? extends Fragment> reference, Callback callback,
            FollowOptions options) {
        // The guard stops repeat calls from adding or counting the game twice: a count of 10
        // becomes 11 on the first call and stays 11 after.
        if (!game.mAppointed) {
            GameAppointManager.getInstance().addAppointedGame(game.mGameId);
            game.mAppointed = true;
            game.mFollowCount++;
        }
        // Posted on every call, whether the game was reserved before or not, with the current
        // count.
        FollowEvent event = new FollowEvent();
        event.type = 2;
        event.gameId = game.mGameId;
        event.appointed = true;
        event.count = game.mFollowCount;
        EventBus.getDefault().post(event);
        if (callback != null) {
            callback.onResult(game, true);
        }
    }

    public static String packageOf(GameInfoBase game) {
        // Any type other than ZtGameInfo or GameInfo has no package name here, so null is
        // returned.
        if (game instanceof ZtGameInfo) {
            return ((ZtGameInfo) game).mPackageName;
        }
        return game instanceof GameInfo ? ((GameInfo) game).mIdentifier : null;
    }

    /** A new download task for the game. */
    public static ZtGameDownloadInfo toDownloadInfo(GameInfoBase game) {
        // For any other type zt is null, and the task carries only id, name and icon, without
        // package, URL, size, signature or MD5.
        ZtGameInfo zt = game instanceof ZtGameInfo ? (ZtGameInfo) game
                : game instanceof GameInfo ? ((GameInfo) game).toZtGame() : null;
        ZtGameDownloadInfo info = new ZtGameDownloadInfo().setGameId(game.mGameId).setGameName(game.mGameName)
                .setGameIcon(game.mIconUrl);
        if (zt != null) {
            info.setPackageName(zt.mPackageName).setUrl(zt.mDownloadUrl).setTotalBytes(zt.mPackageSize)
                    .setSignature(zt.mSignature).setMd5(zt.mMd5);
        }
        return info;
    }
}
