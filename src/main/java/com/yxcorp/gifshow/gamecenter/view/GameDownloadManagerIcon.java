package com.yxcorp.gifshow.gamecenter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The download list entry over the game video pages: a badge with the count of tasks, a mark
 * while some are downloading, dark or light by its background.
 */
public class GameDownloadManagerIcon extends TextView {
    public int badgeCount;
    public boolean downloading;

    public GameDownloadManagerIcon(Context context) {
        this(context, null);
    }

    public GameDownloadManagerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.game_download_manager);
    }

    public void setDownloadIconIsDark(boolean dark) {
        setTextColor(dark ? Color.BLACK : Color.WHITE);
    }

    public void setDownloadBadgeCount(int count) {
        badgeCount = count;
        String label = getResources().getString(R.string.game_download_manager);
        setText(count > 0 ? label + " " + count : label);
    }

    public void showDownloadingState() {
        downloading = true;
        String text = getText().toString();
        if (!text.endsWith(" ↓")) {
            setText(text + " ↓");
        }
    }
}
