/*
 * As a Consumer of an RxPermissions result, it logs how the permission request before a game
 * download was answered, through GameInstallTracker and against that download's info. The
 * request's context is captured in final fields when the action is created. A result is logged
 * only when the permission was not already held before the request.
 */
package app.kit.base.utils;

import android.app.Activity;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import app.gamecenter.download.DownloadParams.DownloadAction;
import app.kit.game.core.feature.web.callback.DownloadOptions;
import app.main.core.gamecenter.tracker.GameInstallTracker;

/**
 * Reports how the storage permission asked before a download was answered: granted now (it was
 * not before the request) or denied.
 */
public class PermissionCheckAction implements Consumer<Permission> {
    public final DownloadAction action;
    public final ZtGameDownloadInfo info;
    public final String permission;
    public final Object extra;
    public final DownloadOptions downloadCallback;
    public final Activity activity;
    /**
     * When true, accept logs nothing, so a permission that was already granted is never reported
     * as newly granted.
     */
    public final boolean hadPermission;

    public PermissionCheckAction(DownloadAction action, ZtGameDownloadInfo info, String permission, Object extra,
            DownloadOptions downloadCallback, Activity activity, boolean hadPermission) {
        this.action = action;
        this.info = info;
        this.permission = permission;
        this.extra = extra;
        this.downloadCallback = downloadCallback;
        this.activity = activity;
        this.hadPermission = hadPermission;
    }

    @Override
    public void accept(Permission result) {
        if (!hadPermission) {
            // Only result.granted decides the event, so a denial logs the refused event whether or
            // not the user also asked not to be asked again.
            GameInstallTracker.trackEvent(info, result.granted ? "GCDM_PERMISSION_GRANTED" : "GCDM_PERMISSION_REFUSED");
        }
    }
}
