package app.xfplayer.ui;

import android.view.View;

/** Told when a player view showed its error panel, with the panel's continue button. */
public interface XfPlayerViewListener {
    void onErrorPanelShown(View continueButton);
}
