package app.live.biz.registry;

import java.util.EnumSet;
import java.util.Set;

/**
 * The businesses running in a live room.
 */
public class LiveBizRegistry {
    public final Set<Biz> running = EnumSet.noneOf(Biz.class);

    public enum Biz {
        VOICE_PARTY
    }

    public boolean isRunning(Biz biz) {
        return running.contains(biz);
    }
}
