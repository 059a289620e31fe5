package app.magic.download;

import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import app.core.download.DownloadListener;
import app.magic.event.MagicDownloadEvent;
import app.magic.util.MagicFaceFiles;
import app.runtime.AppConfig;
import app.utility.ThreadUtils;

/**
 * Downloads magic faces' resources into their folders on the device, telling the listeners how
 * it goes. A face that is there already completes at once. While a face downloads, its listeners
 * can be added and removed, and its progress (0 to 100) is kept by face.
 */
public class KmojiResourceManager {
    private static final KmojiResourceManager INSTANCE = new KmojiResourceManager();
    /** The progress of each face that downloads, by its unique identifier. */
    public static final Map<String, Integer> progressMap = new ConcurrentHashMap<>();

    /** The faces that download now, with their listeners. */
    public final Map<String, List<DownloadListener>> downloading = new ConcurrentHashMap<>();

    public static KmojiResourceManager getInstance() {
        return INSTANCE;
    }

    public static final class DownloadManagerHolder {
        public static final KmojiResourceManager instance = INSTANCE;
    }

    public boolean isDownloading(MagicEmoji.MagicFace face) {
        return face != null && face.mId != null && downloading.containsKey(face.getUniqueIdentifier());
    }

    public boolean contains(MagicEmoji.MagicFace face) {
        return isDownloading(face);
    }

    public void addListeners(MagicEmoji.MagicFace face, DownloadListener[] listeners) {
        List<DownloadListener> list = downloading.get(face.getUniqueIdentifier());
        if (list != null) {
            list.addAll(Arrays.asList(listeners));
        }
    }

    public void removeListener(MagicEmoji.MagicFace face, DownloadListener listener) {
        List<DownloadListener> list = face == null ? null : downloading.get(face.getUniqueIdentifier());
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Downloads the face's resources (userAsked: for a face the user chose, not ahead of use).
     * Each completed download is posted as a MagicDownloadEvent. A face that downloads already
     * only gains the listeners.
     */
    public void download(MagicEmoji.MagicFace face, boolean userAsked, DownloadListener... listeners) {
        if (MagicFaceFiles.isDownloaded(face)) {
            for (DownloadListener listener : listeners) {
                listener.completed(null);
            }
            return;
        }
        if (face.mResource == null) {
            // told after the call, as a download that fails
            ThreadUtils.mainHandler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.error(null, new IllegalStateException("no resource for magic face " + face.mId));
                }
            });
            return;
        }
        String key = face.getUniqueIdentifier();
        if (downloading.containsKey(key)) {
            addListeners(face, listeners);
            return;
        }
        List<DownloadListener> all = new CopyOnWriteArrayList<>(listeners);
        downloading.put(key, all);
        progressMap.put(key, 0);
        File target = MagicFaceFiles.getMagicFaceFile(face);
        target.getParentFile().mkdirs();
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(face.mResource)
                .setDestinationDir(target.getParent()).setDestinationFileName(target.getName());
        DownloadManager.getInstance().start(request, AppConfig.getHost().getContext(), null, new DownloadListener() {
            @Override
            public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
                if (totalBytes > 0) {
                    progressMap.put(key, (int) (soFarBytes * 100 / totalBytes));
                }
                for (DownloadListener listener : all) {
                    listener.progress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            public void completed(DownloadTask task) {
                downloading.remove(key);
                progressMap.remove(key);
                MagicFaceFiles.stateCache.remove(face.mId);
                EventBus.getDefault().post(new MagicDownloadEvent(Collections.singletonList(face)));
                for (DownloadListener listener : all) {
                    listener.completed(task);
                }
            }

            @Override
            public void error(DownloadTask task, Throwable error) {
                downloading.remove(key);
                progressMap.remove(key);
                for (DownloadListener listener : all) {
                    listener.error(task, error);
                }
            }
        });
    }
}
