package com.kwai.game.core.subbus.gamecenter.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifmaker.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.download.concurrency.GameDownloadManager;

/**
 * Shows, one after another, the dialogs a game download must pass before it starts or resumes.
 * Each step shows its dialog only when it applies; the callback hears when every step is passed
 * or when the user stops at one.
 */
public class ZtGameDialogManager {
    /** One dialog before a download. */
    public interface Step {
        /** Shows the step's dialog and returns true, or returns false when it does not apply. */
        boolean show(ZtGameDialogManager manager);
    }

    /** Hears how the dialogs before a download ended. */
    public interface Callback {
        void onDialogsPassed();

        void onDialogsCanceled();
    }

    /** Asks before a download over the mobile network, unless downloads may use any network. */
    public static final Step MOBILE_NETWORK_STEP = manager -> {
        if (manager.mActivity == null || isWifi(manager.mActivity) || GameDownloadManager.getInstance().mAllowNetwork
                || (manager.mDownloadInfo != null && manager.mDownloadInfo.isAllowAll())) {
            return false;
        }
        new AlertDialog.Builder(manager.mActivity)
                .setMessage(R.string.game_download_mobile_network)
                .setPositiveButton(R.string.game_download_continue, (dialog, which) -> {
                    if (manager.mDownloadInfo != null) {
                        manager.mDownloadInfo.setAllowNetworkType(1);
                    }
                    manager.showNext();
                })
                .setNegativeButton(R.string.game_download_cancel, (dialog, which) -> manager.mCallback.onDialogsCanceled())
                .setCancelable(false)
                .show();
        return true;
    };

    public final List<Step> mStartDialogs = Arrays.asList(MOBILE_NETWORK_STEP);
    public final List<Step> mResumeDialogs = Arrays.asList(MOBILE_NETWORK_STEP);
    public LinkedList<Step> mDialogQueue = new LinkedList<>();
    public Activity mActivity;
    public ZtGameDownloadInfo mDownloadInfo;
    public Object mExtra;
    public Callback mCallback;

    static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Shows the next step that applies; with none left, the download goes on. */
    public void showNext() {
        while (!mDialogQueue.isEmpty()) {
            if (mDialogQueue.poll().show(this)) {
                return;
            }
        }
        mCallback.onDialogsPassed();
    }
}
