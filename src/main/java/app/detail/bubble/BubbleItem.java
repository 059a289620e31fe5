package app.detail.bubble;

import mvps.presenter.PresenterManager;

/**
 * The one bubble a detail page shows under its caption (an ad, magic face, location, hot channel
 * or reward bubble): opened when shown, paused and resumed with its page, and torn down by the
 * presenter that owns it.
 */
public abstract class BubbleItem {
    /** The presenter whose view the bubble is shown on, when one owns it. */
    public PresenterManager presenter;
    public boolean destroyed;

    protected void onOpen() {
    }

    protected void onBubbleShown() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Tears the bubble down; true once it is gone. */
    public boolean onDestroy() {
        destroyed = true;
        return true;
    }
}
