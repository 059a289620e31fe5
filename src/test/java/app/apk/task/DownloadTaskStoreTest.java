/*
 * Checks that DownloadTaskStore keeps its tasks across instances built on the same application,
 * and that saving one id and url twice leaves a single task.
 */
package app.apk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yxcorp.download.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskStoreTest {

    @Test
    public void savedTaskIsFoundByUrlAfterARestart() {
        DownloadTaskStore store = new DownloadTaskStore(RuntimeEnvironment.getApplication());
        // blockingFirst waits for the save's first emission, so both writes finish before the
        // second store reads them.
        store.saveTask(7, new DownloadTask.DownloadRequest("file:///apps/game.apk"), null).blockingFirst();
        store.saveTask(7, new DownloadTask.DownloadRequest("file:///apps/game.apk"), null).blockingFirst();

        // A new store on the same application models a restart, and a count of 1 shows that the
        // repeated save added nothing.
        DownloadTaskStore restarted = new DownloadTaskStore(RuntimeEnvironment.getApplication());
        assertEquals(1, restarted.getTaskCount());
        DownloadTaskStore.DownloadTask2 task = restarted.getTaskByUrl("file:///apps/game.apk");
        assertEquals(7, task.mId);
        assertEquals(DownloadTaskStore.DownloadTask2.DownloadStatus.DOWNLOADING, task.mCurrentStatus);
        // A url that was never saved gives null rather than a task.
        assertNull(restarted.getTaskByUrl("file:///apps/other.apk"));
    }
}
