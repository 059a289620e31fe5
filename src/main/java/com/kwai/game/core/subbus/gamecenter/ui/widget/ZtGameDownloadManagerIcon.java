package com.kwai.game.core.subbus.gamecenter.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The title bar's entry to the download list: its icon in the bar's colour, with the number of
 * downloads running (or finished while none runs), and a mark while there is no network.
 */
public class ZtGameDownloadManagerIcon extends TextView {
    public int iconColor = Color.BLACK;
    public boolean offline;
    public int downloadingCount;
    public int finishedCount;

    public ZtGameDownloadManagerIcon(Context context) {
        this(context, null);
    }

    public ZtGameDownloadManagerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.game_download_manager);
    }

    public void applyColor(int color) {
        setTextColor(color);
    }

    /** Shows the running downloads' count, or the finished ones' while none runs. */
    public void updateState(boolean offline, int downloadingCount, int finishedCount) {
        this.offline = offline;
        this.downloadingCount = downloadingCount;
        this.finishedCount = finishedCount;
        int count = downloadingCount > 0 ? downloadingCount : finishedCount;
        String label = getResources().getString(R.string.game_download_manager);
        setText(count > 0 ? label + " " + count : label);
        setAlpha(offline ? 0.5f : 1f);
    }

    /** The same, from the count of all tasks and of those downloading. */
    public void updateStatus(boolean offline, int allCount, int downloadingCount) {
        updateState(offline, downloadingCount, allCount - downloadingCount);
    }
}
