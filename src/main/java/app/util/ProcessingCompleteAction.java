/*
 * Logs the task, then throws IllegalStateException if its failed flag is set; RxJava delivers that
 * exception downstream as an error instead of a normal end.
 */
package app.util;

import app.core.utility.Logger;
import flash.template.ServerEffectTask;
import io.reactivex.functions.Action;

/**
 * Ends the progress queries: a failed effect fails the task's chain.
 */
public final class ProcessingCompleteAction implements Action {
    public final ServerEffectTask task;

    public ProcessingCompleteAction(ServerEffectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Logger.info("KSPrepareMediaAPI", "serverProcessing: loop over " + task);
        if (task.failed) {
            throw new IllegalStateException("server processing failed " + task);
        }
    }
}
