package app.core.feed.splash;

/**
 * The splash screen shown over the home at launch. No splash ad is served in this build, so none
 * is ever showing.
 */
public class SplashManager {
    public boolean isShowing() {
        return false;
    }
}
