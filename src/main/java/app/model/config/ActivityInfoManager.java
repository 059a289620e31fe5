package app.model.config;

import com.yxcorp.gifshow.model.config.ActivityInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.RemoteConfig;

/**
 * The activities (campaigns) the server runs, from its config "activityInfos": each with the tag
 * (magic face, music, ...) it is tied to and the page it opens.
 */
public class ActivityInfoManager {
    public static final ActivityInfoManager INSTANCE = new ActivityInfoManager();

    public List<ActivityInfo> getActivityInfos() {
        ActivityInfo[] infos = RemoteConfig.getValue("activityInfos", ActivityInfo[].class, null);
        return infos != null ? Arrays.asList(infos) : new ArrayList<>();
    }
}
