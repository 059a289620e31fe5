/*
 * Exercises the download manager singleton from end to end. Each test builds a DownloadRequest
 * with a destination folder, hands it to start or enqueue with a Recorder listener, and then polls
 * the recorded events until the one it expects shows up. waitFor alternates short sleeps with
 * idling Robolectric's main looper, so callbacks posted there reach the recorder. The three cases
 * are a local file: URL copied with progress reports, a network URL that can't resolve and must
 * end in an error, and a pause and resume against a local HTTP server that serves byte ranges.
 */
package com.yxcorp.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.download.DownloadListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps every listener callback as a string in the order it arrives, so a test can check the
     * sequence as well as the final state.
     */
    static class Recorder extends DownloadListener {
        final List<String> events = new ArrayList<>();
        /**
         * Holds the Throwable from the most recent error callback. It stays null until an error is
         * reported.
         */
        Throwable error;

        @Override
        public void progress(DownloadTask task, long soFar, long total) {
            // Stored as "progress soFar/total", so a finished download's last progress entry has
            // both numbers equal.
            events.add("progress " + soFar + "/" + total);
        }

        @Override
        public void completed(DownloadTask task) {
            events.add("completed");
        }

        @Override
        public void paused(DownloadTask task) {
            events.add("paused");
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            error = e;
            events.add("error");
        }
    }

    /**
     * Makes at most 1000 rounds of a 10 ms sleep, about ten seconds in all. On timeout it returns
     * without failing, so the caller's asserts are what report the failure.
     */
    static void waitFor(Recorder recorder, String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !recorder.events.contains(event); i++) {
            Thread.sleep(10);
            // Runs the main-looper tasks that are due, so callbacks posted there can reach the
            // recorder before the next check.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void downloadsLocalFileWithProgress() throws Exception {
        // The payload is two full buffers plus a 5-byte remainder, so its length is not a multiple
        // of the buffer size. The (byte) i fill repeats every 256 bytes and gives a known pattern
        // for the byte-for-byte comparison at the end.
        byte[] data = new byte[DownloadManager.BUFFER_SIZE * 2 + 5];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        File source = folder.newFile("game.apk");
        Files.write(source.toPath(), data);
        File dir = folder.newFolder("out");
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(source.toURI().toString());
        request.setDestinationDir(dir.getPath());
        Recorder recorder = new Recorder();

        // start returns the task id, and getTaskId below must map the request's url back to that
        // same id.
        int id = DownloadManager.getInstance().start(request, null, null, recorder);
        waitFor(recorder, "completed");

        assertEquals(Integer.valueOf(id), DownloadManager.getInstance().getTaskId(request.url));
        DownloadTask task = DownloadManager.getInstance().getTask(id);
        assertEquals(DownloadTask.COMPLETED, task.getStatus());
        // The second-to-last event must be the full-length progress report, which means the last
        // progress comes just before "completed".
        assertEquals("progress " + data.length + "/" + data.length, recorder.events.get(recorder.events.size() - 2));
        // With the final progress and "completed" at the end, a size of at least four means at
        // least two events came before them.
        assertTrue(recorder.events.size() >= 4);
        // The output keeps the source's file name, game.apk, inside the destination folder.
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "game.apk").toPath()));
    }

    @Test
    public void networkUrlReportsError() throws Exception {
        Recorder recorder = new Recorder();
        // The .invalid top-level domain is reserved and never resolves, so this task has to end in
        // an error.
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest("https://example.invalid/a.apk");
        request.setDestinationDir(folder.getRoot().getPath());
        // Uses enqueue rather than start. The test only needs the task to run at some point and
        // report through the recorder.
        int id = DownloadManager.getInstance().enqueue(request, null, null, recorder);
        waitFor(recorder, "error");

        assertNotNull(recorder.error);
        assertEquals(DownloadTask.ERROR, DownloadManager.getInstance().getTask(id).getStatus());
    }

    @Test
    public void pausedDownloadResumesToTheWholeFile() throws Exception {
        // 500 buffers of bytes from a fixed seed give a file large enough to catch midway and the
        // same content on every run.
        byte[] data = new byte[DownloadManager.BUFFER_SIZE * 500];
        new java.util.Random(1).nextBytes(data);
        // a server on this machine holds back the second half until the pause is in, so the download
        // can't end before it (a local file was at times copied whole first); it serves ranges
        CompletableFuture<Void> pauseIn = new CompletableFuture<>();
        HttpServer server = start.HalfHeldServer.start("/big.bin", () -> data, pauseIn, new AtomicLong());
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/big.bin");
        request.setDestinationDir(folder.newFolder("resumed").getPath());
        Recorder recorder = new Recorder();
        DownloadManager manager = DownloadManager.getInstance();

        int id = manager.start(request, null, null, recorder);
        // Waits until at least half the bytes have arrived, for up to about ten seconds, so the
        // pause lands while the server is still holding back the second half.
        for (int i = 0; i < 1000 && manager.getTask(id).getLargeFileSoFarBytes() < data.length / 2; i++) {
            Thread.sleep(10);
        }
        // The pause is requested before the server is released, so the remaining bytes can only
        // come after the pause has been asked for.
        manager.pause(id);
        pauseIn.complete(null);
        waitFor(recorder, "paused");
        assertEquals(DownloadTask.PAUSED, manager.getTask(id).getStatus());
        // Resumes the same task id. The final comparison shows the resumed bytes joined onto the
        // first half with no gap and no overlap.
        manager.resume(id, null);
        waitFor(recorder, "completed");

        // The file is read from the path the request reports as its target.
        assertArrayEquals(data, Files.readAllBytes(new File(request.getTargetFilePath()).toPath()));
        server.stop(0);
    }
}
