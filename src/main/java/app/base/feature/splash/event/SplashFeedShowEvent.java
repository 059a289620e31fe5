package app.base.feature.splash.event;

import android.view.View;

/** The feed card of the splash's ad shows (its view), or goes (hide). */
public class SplashFeedShowEvent {
    public View view;
    public boolean hide;
}
