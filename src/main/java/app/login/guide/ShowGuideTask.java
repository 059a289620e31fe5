package app.login.guide;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the login guide of a type over an activity that is still there.
 */
public class ShowGuideTask implements Runnable {
    public final FragmentActivity activity;
    public final int type;

    public ShowGuideTask(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            LoginGuideManager.showLoginGuide(activity, type);
        }
    }
}
