/*
 * Stateless Runnable singleton whose run hands off to
 * SchedulerPoolFactoryHelperInitManager.runPoolFollowUpTask; callers share INSTANCE, as the
 * constructor is private.
 */
package app.init.scheduler;

import com.yxcorp.gifshow.init.module.SchedulerPoolFactoryHelperInitManager;

public final class SchedulerRTask implements Runnable {
    public static final SchedulerRTask INSTANCE = new SchedulerRTask();

    private SchedulerRTask() {
    }

    @Override
    public final void run() {
        SchedulerPoolFactoryHelperInitManager.runPoolFollowUpTask();
    }
}
