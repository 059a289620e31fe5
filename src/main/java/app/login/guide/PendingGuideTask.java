package app.login.guide;

import androidx.fragment.app.FragmentActivity;

/**
 * A login guide held back until nothing blocks it, then shown.
 */
public class PendingGuideTask implements Runnable {
    public final LoginGuideManager manager;
    public final FragmentActivity activity;
    public final int type;

    public PendingGuideTask(LoginGuideManager manager, FragmentActivity activity, int type) {
        this.manager = manager;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        manager.showGuideNow(activity, type);
    }
}
