/*
 * Keeps a process-wide map from render id to its result URL, and streams that URL into a local
 * file while emitting progress. putResultUrl must run before download for the same render id, or
 * the download fails. Progress stays below 100 during the copy, and 100 is emitted only after the
 * file is fully written and closed.
 */
package kuaishan.template;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Where the server put each render's result, and its download into the template's cache.
 */
public final class CachePaths {
    /**
     * A ConcurrentHashMap lets results be recorded and read on different threads without extra
     * locking; a later put for the same render id replaces its URL.
     */
    private static final Map<String, String> RESULT_URLS = new ConcurrentHashMap<>();

    private CachePaths() {
    }

    /** The folder the template data is kept in. */
    public static File getRootDir() {
        return app.runtime.AppConfig.getApplication().getFilesDir();
    }

    public static void putResultUrl(String renderId, String url) {
        RESULT_URLS.put(renderId, url);
    }

    /**
     * Downloads the render's result to destPath: progress pairs (percent, destPath), the last one
     * at 100.
     */
    public static Observable<Pair<Integer, String>> download(String renderId, String destPath) {
        return Observable.create(emitter -> {
            String url = RESULT_URLS.get(renderId);
            // Thrown inside create, this exception reaches subscribers as an error instead of
            // escaping.
            if (url == null) {
                throw new IllegalStateException("no result for render " + renderId);
            }
            URLConnection connection = new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            File file = new File(destPath);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // Progress is capped at 99 while bytes are copied: with a total of 1000 and
                    // 500 done, it reports 500 * 99 / 1000 = 49. An unknown length (-1) emits no
                    // interim progress.
                    if (total > 0 && done < total) {
                        emitter.onNext(new Pair<>((int) (done * 99 / total), destPath));
                    }
                }
            }
            emitter.onNext(new Pair<>(100, destPath));
            emitter.onComplete();
        });
    }
}
