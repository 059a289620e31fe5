package net.jaldazo;

import android.util.Log;

import app.thread.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the app's thread pools. Every pool is a TracingThreadPoolExecutor: with traceEnabled
 * set, each task is described and a slow one is reported through the logger.
 */
public class ExecutorProvider {
    public static volatile boolean traceEnabled;

    /** Where slow-task reports go; android.util.Log unless the app sets another sink. */
    public static Logger logger = (level, msg) -> Log.println(Log.WARN, level, msg);

    public final ThreadPoolExecutor computationExecutor =
            createExecutor("computation-thread", Math.max(2, Runtime.getRuntime().availableProcessors()));
    public final ThreadPoolExecutor asyncExecutor = createExecutor("async-thread", 4);
    public final ThreadPoolExecutor reportExecutor = createExecutor("slow-task-report", 1);

    public static class Holder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }

    /** A pool of up to threads threads named after name, whose idle threads end after a minute. */
    public static ThreadPoolExecutor createExecutor(String name, int threads) {
        TracingThreadPoolExecutor executor = new TracingThreadPoolExecutor(threads, threads, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ThreadPoolExecutor createExecutor(String name) {
        return createExecutor(name, 1);
    }

    /** A single-thread pool, which runs its tasks in submission order. */
    public static ThreadPoolExecutor newExecutor(String name) {
        return createExecutor(name, 1);
    }

    public static ExecutorService newFixedThreadPool(String name) {
        return createExecutor(name, Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    /** Runs a task on the shared async pool. */
    public static void execute(Runnable runnable) {
        Holder.INSTANCE.asyncExecutor.execute(runnable);
    }

    public static void cancelFuture(RunnableFuture future) {
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
    }

    /** Reports on the report pool, so a slow task's worker is not held by the report. */
    public void reportSlowTask(String taskDesc, String threadName, int describeCost, int totalCost) {
        reportExecutor.execute(new ReportRunnable(this, taskDesc, threadName, describeCost, totalCost));
    }

    public void doReportSlowTask(String taskDesc, String threadName, int describeCost, int totalCost) {
        logger.log("SlowTask", "task [" + taskDesc + "] on " + threadName + " took " + totalCost
                + " ms (described in " + describeCost + " ms)");
    }
}
