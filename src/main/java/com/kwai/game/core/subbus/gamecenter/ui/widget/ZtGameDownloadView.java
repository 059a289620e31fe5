package com.kwai.game.core.subbus.gamecenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifmaker.R;

import app.game.info.GameInfoBase;

/**
 * A game's download button: it reads what a tap would do for the game as it stands (reserve,
 * download, the progress, resume, install, open), in the free-traffic colour when that applies.
 */
public class ZtGameDownloadView extends TextView {
    public boolean mFreeTrafficEnabled;
    public int mFreeTrafficColor;

    public ZtGameDownloadView(Context context) {
        this(context, null);
    }

    public ZtGameDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.game_download_start);
    }

    /** Shows the game's state: its download task (null without one) and whether it is installed. */
    public void bind(GameInfoBase game, ZtGameDownloadInfo task, boolean installed) {
        if (mFreeTrafficEnabled) {
            setTextColor(mFreeTrafficColor);
        }
        if (installed) {
            setText(R.string.game_download_open);
        } else if (task == null) {
            if (game != null && game.mReleaseStatus == 2) {
                setText(game.mAppointed ? R.string.game_appointed : R.string.game_appoint);
            } else {
                setText(R.string.game_download_start);
            }
        } else if (task.isWaitStatusOnly()) {
            setText(R.string.game_download_waiting);
        } else if (task.isDownloadingStatus()) {
            long total = task.getTotalBytes();
            setText(total > 0 ? (task.getCurrentBytes() * 100 / total) + "%" : "0%");
        } else if (task.isPauseStatus()) {
            setText(R.string.game_download_resume);
        } else if (task.isCompleteStatus()) {
            setText(R.string.game_download_install);
        } else if (task.isFailStatus()) {
            setText(R.string.game_download_retry);
        } else {
            setText(R.string.game_download_start);
        }
    }
}
