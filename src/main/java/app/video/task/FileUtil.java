package app.video.task;

import app.preload.PreloadConfig;
import app.preload.PreloadLogger;
import app.preload.PreloadStrategy;

import com.kwai.video.hodor.IHodorTask;

import java.util.List;

/** Prepares a preload task for submission. */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Sets the task's size and priority from its strategy, marks it with the strategy's index,
     * and has it leave the running tasks and tell the listener when it ends.
     */
    public static void configureTask(IHodorTask task, PreloadConfig config, PreloadStrategy strategy,
            List<IHodorTask> tasks, IHodorTask.TaskListener listener, PreloadLogger logger) {
        task.setPreloadBytes(strategy.getPreloadBytes());
        task.setPriority(strategy.getPriority());
        task.tag = config.getStrategies().indexOf(strategy);
        task.setTaskListener((endedTask, success) -> {
            tasks.remove(endedTask);
            logger.i("preloader", "task " + endedTask + " ended, downloaded " + endedTask.downloadedBytes);
            listener.onTaskEnd(endedTask, success);
        });
    }
}
