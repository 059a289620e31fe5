package app.base.main.pendant.task;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.plugin.impl.pendant.PendantPlugin;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The live room's pendant task: it counts from when it was started, and the anchors the viewer
 * follows while it runs.
 */
public class LiveTaskManagerImpl implements PendantPlugin.LiveTaskManager {
    public boolean taskEnabled;
    public long startedAt;
    public final Set<String> followedUserIds = new LinkedHashSet<>();

    public void startLiveTask() {
        if (startedAt == 0) {
            startedAt = System.currentTimeMillis();
        }
    }

    public void stopLiveTask() {
        startedAt = 0;
        followedUserIds.clear();
    }

    public void onFollowUser(User user) {
        if (taskEnabled && startedAt != 0 && user != null && user.getId() != null) {
            followedUserIds.add(user.getId());
        }
    }
}
