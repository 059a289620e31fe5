/*
 * Streams one patch's URL into the store directory as "<md5>.apk", timing the run from the start,
 * and ends with exactly one call to the downloader's callback. A failure deletes the partial file
 * and reports the bytes received so far.
 */
package j.a.s.patch;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.core.patch.model.PatchInfo;

/** Downloads one patch to the store directory (named by its md5) and tells the callback. */
public class PatchDownloadTask implements Runnable {
    private final PatchDownloader downloader;
    private final PatchInfo patch;

    public PatchDownloadTask(PatchDownloader downloader, PatchInfo patch) {
        this.downloader = downloader;
        this.patch = patch;
    }

    @Override
    public void run() {
        long start = SystemClock.elapsedRealtime();
        // Stays -1 if the failure comes before the content length is read, or if the server sends
        // no length.
        long total = -1;
        long downloaded = 0;
        File file = new File(downloader.storeDir, patch.mMd5 + ".apk");
        try {
            downloader.storeDir.mkdirs();
            URLConnection connection = new URL(patch.mUrl).openConnection();
            total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                }
            }
            // This call sits inside the try, so an exception it throws also deletes the file and
            // reaches onFailed.
            downloader.callback.onSuccess(patch, file, SystemClock.elapsedRealtime() - start);
        } catch (Exception e) {
            // Removes a partial file so a later run for the same md5 starts from an empty file.
            file.delete();
            downloader.callback.onFailed(patch, total, downloaded, SystemClock.elapsedRealtime() - start, e);
        }
    }
}
