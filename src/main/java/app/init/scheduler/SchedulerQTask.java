/*
 * Stateless Runnable singleton whose run hands off to
 * SchedulerPoolFactoryHelperInitManager.runPoolSetupTask; callers share INSTANCE, as the
 * constructor is private.
 */
package app.init.scheduler;

import com.yxcorp.gifshow.init.module.SchedulerPoolFactoryHelperInitManager;

public final class SchedulerQTask implements Runnable {
    public static final SchedulerQTask INSTANCE = new SchedulerQTask();

    private SchedulerQTask() {
    }

    @Override
    public final void run() {
        SchedulerPoolFactoryHelperInitManager.runPoolSetupTask();
    }
}
