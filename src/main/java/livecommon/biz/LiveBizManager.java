package livecommon.biz;

import java.util.EnumSet;
import java.util.Set;

/** The businesses now running in a live. */
public class LiveBizManager {
    public final Set<LiveBizType> running = EnumSet.noneOf(LiveBizType.class);

    public boolean isBizRunning(LiveBizType type) {
        return running.contains(type);
    }
}
