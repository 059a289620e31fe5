package app.base.main.share.download;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers the downloads of one run of the app. */
public final class DownloadSessionIds {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private DownloadSessionIds() {
    }

    public static int next() {
        return NEXT.getAndIncrement();
    }
}
