package app.main.core.splash;

/**
 * The state of the splash that opens on the home feed (0 none, 2 showing, 6 shown and waiting
 * to end, 7 finished). No splash is served here, so it starts at 0.
 */
public class SameCityGuideSetting {
    public static final int STATE_NONE = 0;
    public static final int STATE_FINISHED = 7;

    public int state = STATE_NONE;

    public int getState() {
        return state;
    }

    /** Ends the splash. */
    public void finish() {
        state = STATE_FINISHED;
    }

    /** True while a splash is on: showing, or shown and waiting to end. */
    public boolean isEnabled() {
        return state == 2 || state == 6;
    }

    public boolean hasSplash() {
        return isEnabled();
    }

    public boolean needEyemaxSplash() {
        return isEnabled();
    }

    public boolean isGuideShowing() {
        return state == 2;
    }

    /** Other guides wait while a splash is on. */
    public boolean isGuideDisabled() {
        return isEnabled();
    }

    /** The feed the splash guides to, while one does. */
    public app.base.feature.splash.GuideFeedItem currentItem;

    public app.base.feature.splash.GuideFeedItem getCurrentItem() {
        return currentItem;
    }
}
