package app.live.admin;

import android.util.Log;

import io.reactivex.functions.Action;

/**
 * The room's admins were asked for (answered or failed): logged with how many are known.
 */
public class AdminManager$LoadFinishedAction implements Action {
    public final AdminManager manager;

    public AdminManager$LoadFinishedAction(AdminManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.i("AdminManager", "admins loaded for " + manager.liveStreamId + ": " + manager.admins.size()
                + " admins, " + manager.superAdmins.size() + " super admins");
    }
}
