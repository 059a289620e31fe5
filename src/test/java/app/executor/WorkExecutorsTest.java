/*
 * Checks the two shared executors: work submitted to the pool runs on a thread whose name ends in
 * the executor's tag, and a task handed to the main executor is queued rather than run inline.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkExecutorsTest {
    @Test
    public void workRunsOnTaggedPoolThreadsAndResultsComeBackOnTheMainThreadAfterTheCurrentMessage() throws Exception {
        String worker = WorkExecutors.workExecutor.submit(() -> Thread.currentThread().getName())
                .get(5, TimeUnit.SECONDS);
        // The name is passed as the message, so a failure shows the actual thread name.
        assertTrue(worker, worker.endsWith("\u200bWorkExecutors"));

        List<String> order = new ArrayList<>();
        WorkExecutors.mainExecutor.execute(() -> order.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
        order.add("caller");
        // The posted task runs only when the main looper is idled, so "caller" is recorded before
        // "main".
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("caller", "main"), order);
    }
}
