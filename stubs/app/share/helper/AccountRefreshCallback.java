package app.share.helper;

/* Stand-in for the push SDK: refreshes the push connection when its account changes: schedules its job. */

import java.util.Timer;
import java.util.TimerTask;

public class AccountRefreshCallback extends AccountCallback {
    public final Timer scheduler = new Timer("push-account-refresh", true);
    public final TimerTask job;

    public AccountRefreshCallback(Runnable refresh) {
        this.job = new TimerTask() {
            @Override
            public void run() {
                refresh.run();
            }
        };
    }
}
