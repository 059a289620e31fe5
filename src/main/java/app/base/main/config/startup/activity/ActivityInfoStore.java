package app.base.main.config.startup.activity;

import com.yxcorp.gifshow.model.config.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaigns the startup config announced.
 */
public final class ActivityInfoStore {
    private static final List<ActivityInfo> INFOS = new ArrayList<>();

    private ActivityInfoStore() {
    }

    public static synchronized void setActivityInfos(List<ActivityInfo> infos) {
        INFOS.clear();
        if (infos != null) {
            INFOS.addAll(infos);
        }
    }

    /**
     * A copy of the campaigns, which the caller may change.
     */
    public static synchronized List<ActivityInfo> getActivityInfos() {
        return new ArrayList<>(INFOS);
    }
}
