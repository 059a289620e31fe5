/*
 * Hears every activity's lifecycle and dismisses the album bubble only when the activity of the
 * bubble's host stops or is destroyed; other activities and events are ignored.
 */
package app.home.bubble;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The album bubble goes when its page's activity leaves the screen or ends. */
public class AlbumLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final HomePostAlbumBubble bubble;

    public AlbumLifecycleCallbacks(HomePostAlbumBubble bubble) {
        this.bubble = bubble;
    }

    /**
     * Matches by instance; with no host, no activity matches.
     */
    private boolean isHost(Activity activity) {
        return bubble.host != null && bubble.host.getActivity() == activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stop covers the host's activity merely leaving the screen, not only finishing.
        if (isHost(activity)) {
            bubble.dismiss();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isHost(activity)) {
            bubble.dismiss();
        }
    }
}
