package app.common.perf.dispatch;

import app.log.ClientLogger;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs the bodies that the bridge's aspects hand it: each join point is proceeded, which runs the
 * closure linked to it. A body's failure is logged, never thrown back into the page's script.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public Object dispatch(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            ClientLogger.logCustomEvent("task_dispatch_error", String.valueOf(throwable));
            return null;
        }
    }
}
