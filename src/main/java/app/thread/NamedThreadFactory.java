/*
 * Names threads with a per-factory prefix plus a running count and runs each task at a fixed
 * Android thread priority. The constructor fixes the thread group and the prefix, drawing a pool
 * number shared by every instance. newThread wraps the task in PriorityRunnable, which sets the
 * priority inside the new thread before the task runs.
 */
package app.thread;

import app.helper.CommonHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runtime.thread.support.ThreadCreator;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared across factories, so two factories given the same name still get distinct prefixes.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(String str) {
        SecurityManager sm = System.getSecurityManager();
        group = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
        StringBuilder sb = CommonHelper.newBuilderStringChar(str, '-');
        sb.append(POOL_NUMBER.getAndIncrement());
        sb.append('-');
        namePrefix = sb.toString();
    }

    public static void doNothing() {

    }

    public Thread newThread(Runnable runnable) {
        if (runnable == null) {
            runnable = EmptyRunnable.instance;
        }
        // Process.setThreadPriority acts on the calling thread, so priority 10 takes effect when
        // the new thread starts running, not here.
        Runnable runnable2 = new PriorityRunnable(runnable, 10);
        ThreadGroup someGroup = this.group;
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        sb.append(this.threadNumber.getAndIncrement());
        Thread t = ThreadCreator.newThread(someGroup, runnable2, sb.toString(), 0, "\u200bDefaultThreadFactory");
        // Forces non-daemon status and Java priority 5, whatever the group or creator set.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }

    public class PriorityRunnable implements Runnable {
        public final int priority;
        public final Runnable target;

        public PriorityRunnable(Runnable target, int priority) {
            this.target = target;
            this.priority = priority;
        }

        public void run() {
            android.os.Process.setThreadPriority(this.priority);
            this.target.run();
        }
    }
}
