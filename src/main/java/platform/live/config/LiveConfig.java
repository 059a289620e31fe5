package platform.live.config;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live settings of the client: a one-shot flag that asks the next hot channel request to
 * refresh, and whether the live entry shows its cover.
 */
public class LiveConfig {
    public final AtomicBoolean flag = new AtomicBoolean();

    public AtomicBoolean getFlag() {
        return flag;
    }

    public static boolean isCoverEnabled() {
        return true;
    }
}
