package app.core.gifshow.postwork;

import app.core.gifshow.encode.EncodeInfo;
import app.core.gifshow.encode.EncodeManager;
import app.core.gifshow.encode.EncodeManagerImpl;
import app.core.gifshow.upload.UploadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.main.core.postwork.WebTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The queue of post works: each encode work gets an id from the encode manager, and an upload can
 * be attached to a work whose encode has an output file.
 */
public class PostWorkManager {
    private final EncodeManagerImpl encodeManager = new EncodeManagerImpl();
    private final Map<Integer, EncodePostWork> works = new ConcurrentHashMap<>();
    private final Map<Integer, UploadInfo> uploads = new ConcurrentHashMap<>();
    private final List<WebTask> listeners = new CopyOnWriteArrayList<>();

    /** Told of each work's status: 1 queued, 2 uploading. */
    public void addListener(WebTask listener) {
        listeners.add(listener);
    }

    public void removeListener(WebTask listener) {
        listeners.remove(listener);
    }

    void changed(int workId, int status) {
        for (WebTask listener : listeners) {
            listener.onStatusChanged(String.valueOf(workId), status);
        }
    }

    public int add(EncodePostWork work) {
        int id = encodeManager.submit(work.request);
        work.setEncodeInfo(encodeManager.getTask(id));
        works.put(id, work);
        changed(id, 1);
        return id;
    }

    public EncodePostWork getWork(int id) {
        return works.get(id);
    }

    /** An upload needs the encode's output file. */
    public boolean canUpload(EncodeInfo info, Object uploadInfo) {
        return info != null && info.mOutputPath != null;
    }

    public void upload(UploadInfo info, int workId) {
        uploads.put(workId, info);
        app.follow.post.FollowPostWorkManager.getInstance().notifyStep("upload", new app.postwork.PostProgress(workId, 2));
        changed(workId, 2);
    }

    public UploadInfo getUpload(int workId) {
        return uploads.get(workId);
    }

    public EncodeManager getEncodeManager() {
        return encodeManager;
    }
}
