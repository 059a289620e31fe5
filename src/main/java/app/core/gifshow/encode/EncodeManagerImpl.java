package app.core.gifshow.encode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the encode tasks it is given and tells its listeners how each ends. There is no video
 * encoder here (the editor SDK renders nothing): a started task ends at once, with its output as the
 * request named it.
 */
public class EncodeManagerImpl implements EncodeManager {
    /** Told when a task ends (finished, or cancelled with a reason). */
    public interface Listener {
        void onFinished(int taskId, EncodeInfo info);

        void onCancelled(int taskId, int reason);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, EncodeInfo> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public int submit(EncodeRequest request) {
        int id = nextId.getAndIncrement();
        tasks.put(id, new EncodeInfo(id, request.mOutputPath));
        return id;
    }

    public EncodeInfo getTask(int taskId) {
        return tasks.get(taskId);
    }

    public void startTask(EncodeInfo task) {
        if (task == null) {
            return;
        }
        task.mFinished = true;
        for (Listener listener : listeners) {
            listener.onFinished(task.mId, task);
        }
    }

    public void cancel(int taskId, int reason) {
        if (tasks.remove(taskId) != null) {
            for (Listener listener : listeners) {
                listener.onCancelled(taskId, reason);
            }
        }
    }
}
