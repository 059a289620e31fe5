/*
 * Holds the outcome of one asynchronous plugin request shared across threads. finish records the
 * outcome once under the task's own lock, wakes any threads blocked in await and then runs the
 * callbacks queued while the task was pending. A callback added after completion goes straight to
 * its executor.
 */
package com.kwai.plugin.dva.work;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A plugin request: pending while its code is 0, then done with a code (10200 success), its
 * result (the plugin's name) or its error. Callbacks run on their executor once it is done.
 */
public class Task<T> {
    public static final int PENDING = 0;
    public static final int SUCCESS = 10200;

    public volatile int code;
    public volatile Exception error;
    public volatile T result;
    /**
     * Guarded by the task's lock; holds the callbacks added before completion.
     */
    private final List<Runnable> waiting = new ArrayList<>();

    public static <T> Task<T> create(T result) {
        Task<T> task = new Task<>();
        task.result = result;
        return task;
    }

    public boolean isDone() {
        return code != PENDING;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public void addCallback(Executor executor, Callback<T> callback) {
        Runnable run = () -> callback.onComplete(this);
        synchronized (this) {
            // Checking and queueing under the lock means a callback either lands in the list
            // before finish copies it or sees the task done, so it runs exactly once.
            if (!isDone()) {
                waiting.add(() -> executor.execute(run));
                return;
            }
        }
        executor.execute(run);
    }

    public void addListener(Executor executor, Callback<T> listener) {
        addCallback(executor, listener);
    }

    public void complete(T value) {
        finish(SUCCESS, value, null);
    }

    public void fail(int failCode, Exception exception) {
        // Keeps the current result, such as a name set through create, and records only the code
        // and error.
        finish(failCode, result, exception);
    }

    private void finish(int doneCode, T value, Exception exception) {
        List<Runnable> callbacks;
        synchronized (this) {
            // Only the first completion counts; any later complete or fail is ignored.
            if (isDone()) {
                return;
            }
            result = value;
            error = exception;
            // The code is set after the result and error, so a thread that sees the task done
            // reads both.
            code = doneCode;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
            notifyAll();
        }
        // Runs outside the lock, so callbacks and their executors never hold it.
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /**
     * Waits until the task is done: its result, or its error thrown.
     */
    public T await() throws Exception {
        synchronized (this) {
            // Loops because wait can return before the task is done.
            while (!isDone()) {
                wait();
            }
        }
        if (error != null) {
            throw error;
        }
        return result;
    }

    public interface Callback<T> {
        void onComplete(Task<T> task);
    }
}
