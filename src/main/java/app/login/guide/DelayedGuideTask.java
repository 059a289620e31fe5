package app.login.guide;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the default login guide once the user has stayed on the feed long enough.
 */
public class DelayedGuideTask implements Runnable {
    public final LoginGuideManager manager;
    public final FragmentActivity activity;

    public DelayedGuideTask(LoginGuideManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.showDefaultGuide(activity);
    }
}
