package app.download.concurrency;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of game downloads waiting for a free download slot, in the order they came.
 */
public class DownloadTaskManager {
    public final List<ZtGameDownloadInfo> waiting = new ArrayList<>();

    public synchronized void add(ZtGameDownloadInfo info) {
        if (!waiting.contains(info)) {
            waiting.add(info);
        }
    }

    public synchronized boolean remove(ZtGameDownloadInfo info) {
        return waiting.remove(info);
    }

    public synchronized int size() {
        return waiting.size();
    }
}
