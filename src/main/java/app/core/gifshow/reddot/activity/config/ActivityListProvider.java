/*
 * Reads the "activityInfos" setting from remote config as an array and copies it into a new list
 * on each call, with an empty array as the default.
 */
package app.core.gifshow.reddot.activity.config;

import com.yxcorp.gifshow.model.config.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import app.config.RemoteConfig;

/** The operation activities the server hands out at startup (its "activityInfos" setting). */
public final class ActivityListProvider {
    private ActivityListProvider() {
    }

    public static List<ActivityInfo> getActivities() {
        ActivityInfo[] infos = RemoteConfig.getValue("activityInfos", ActivityInfo[].class, new ActivityInfo[0]);
        List<ActivityInfo> list = new ArrayList<>();
        // The list is new on each call, so a caller can add or remove entries without touching the
        // config's array.
        for (ActivityInfo info : infos) {
            list.add(info);
        }
        return list;
    }
}
