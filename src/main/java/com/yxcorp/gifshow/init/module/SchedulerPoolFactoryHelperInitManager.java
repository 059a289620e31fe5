package com.yxcorp.gifshow.init.module;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.schedulers.Schedulers;

/**
 * Sets up RxJava's scheduler pools off the main thread: first the pool factory's purge thread,
 * then the standard schedulers.
 */
public final class SchedulerPoolFactoryHelperInitManager {
    private SchedulerPoolFactoryHelperInitManager() {
    }

    public static void runPoolSetupTask() {
        SchedulerPoolFactory.start();
    }

    public static void runPoolFollowUpTask() {
        Schedulers.start();
    }
}
