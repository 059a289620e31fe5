package com.yxcorp.gifshow.autoplay.dispatch;

import android.view.View;

/** Picks which of the list's visible cards plays: the first whose player view is fully shown. */
public class AutoPlayStrategy {
    public boolean canPlay(View playerView) {
        if (playerView == null || !playerView.isShown()) {
            return false;
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        return playerView.getGlobalVisibleRect(rect) && rect.height() >= playerView.getHeight();
    }
}
