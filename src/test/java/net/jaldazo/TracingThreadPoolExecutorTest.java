/*
 * Checks the tracing executor built by ExecutorProvider. With tracing and slow-task logging on, a
 * job that sleeps 600 ms is reported through a swapped logger, with its description and thread
 * name. A job that finishes at once produces no report. setUp replaces the static logger and turns
 * tracing on, and tearDown restores both, because they are shared statics.
 */
package net.jaldazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TracingThreadPoolExecutorTest {
    /**
     * Written from the logger's thread and read by the test thread, hence a copy-on-write list.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();
    /**
     * Released by the first report, which is the one the slow-task test waits for.
     */
    private final CountDownLatch reported = new CountDownLatch(1);
    private Logger savedLogger;

    static class SlowJob implements Runnable {
        @Override
        public void run() {
            try {
                // The 600 ms sleep is what the first test expects to be reported as slow.
                Thread.sleep(600);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Wraps the job, as rx and futures do; the description names both classes, inner last-found first. */
    static class Wrapper implements Runnable {
        final Runnable inner;

        Wrapper(Runnable inner) {
            this.inner = inner;
        }

        @Override
        public void run() {
            inner.run();
        }
    }

    @Before
    public void setUp() {
        savedLogger = ExecutorProvider.logger;
        ExecutorProvider.logger = (level, msg) -> {
            reports.add(msg);
            reported.countDown();
        };
        ExecutorProvider.traceEnabled = true;
    }

    @After
    public void tearDown() {
        ExecutorProvider.traceEnabled = false;
        ExecutorProvider.logger = savedLogger;
    }

    @Test
    public void reportsASlowTaskWithItsDescription() throws Exception {
        ThreadPoolExecutor executor = ExecutorProvider.createExecutor("traced", 1);
        ((TracingThreadPoolExecutor) executor).slowTaskLogEnabled = true;
        executor.execute(new Wrapper(new SlowJob()));
        assertTrue(reported.await(5, TimeUnit.SECONDS));
        String report = reports.get(0);
        // The description lists the inner SlowJob first and the Wrapper second, each followed by a
        // space, inside square brackets.
        assertTrue(report, report.startsWith("task [net.jaldazo.TracingThreadPoolExecutorTest$SlowJob "
                + "net.jaldazo.TracingThreadPoolExecutorTest$Wrapper ]"));
        // The thread name follows the pattern traced-<number>-1, built from the name passed to
        // createExecutor.
        assertTrue(report, report.matches(".* on traced-\\d+-1 .*"));
    }

    @Test
    public void leavesAFastTaskUnreported() throws Exception {
        ThreadPoolExecutor executor = ExecutorProvider.createExecutor("fast", 1);
        ((TracingThreadPoolExecutor) executor).slowTaskLogEnabled = true;
        CountDownLatch ran = new CountDownLatch(1);
        executor.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The pool is shut down and drained first, so the quick job has fully finished.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        CountDownLatch drained = new CountDownLatch(1);
        // A marker is posted to the report executor, and the test waits for it, so that reports
        // queued there before it get a chance to be logged before the count is checked.
        ExecutorProvider.Holder.INSTANCE.reportExecutor.execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
        assertEquals(0, reports.size());
    }
}
