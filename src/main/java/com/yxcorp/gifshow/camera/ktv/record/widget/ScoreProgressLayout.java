package com.yxcorp.gifshow.camera.ktv.record.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The KTV score's bar: the score so far out of the most the song can score. A finished recording
 * asks for a reset when the next one starts (pendingReset).
 */
public class ScoreProgressLayout extends ProgressBar {
    public boolean pendingReset;

    public ScoreProgressLayout(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
