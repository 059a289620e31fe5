package j.e0.c;

import io.reactivex.Scheduler;
import net.jaldazo.ThreadPools;

/**
 * The app's schedulers: a_3 for logging work, c_3 for computing.
 */
public final class d {
    public static final Scheduler a_3 = ThreadPools.asyncScheduler;
    public static final Scheduler c_3 = ThreadPools.computationScheduler;

    private d() {
    }
}
