package app.magic.download;

import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.core.download.DownloadListener;
import app.magic.event.MagicDownloadEvent;
import app.magic.util.MagicFaceFiles;
import app.runtime.AppConfig;

/**
 * Downloads magic faces' resources into their folders on the device, telling the listeners how
 * it goes. A face that is there already completes at once.
 */
public class KmojiResourceManager {
    private static final KmojiResourceManager INSTANCE = new KmojiResourceManager();

    public static KmojiResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the face's resources (userAsked: for a face the user chose, not ahead of use).
     * Each completed download is posted as a MagicDownloadEvent.
     */
    public void download(MagicEmoji.MagicFace face, boolean userAsked, DownloadListener... listeners) {
        if (MagicFaceFiles.isDownloaded(face)) {
            for (DownloadListener listener : listeners) {
                listener.completed(null);
            }
            return;
        }
        if (face.mResource == null) {
            for (DownloadListener listener : listeners) {
                listener.error(null, new IllegalStateException("no resource for magic face " + face.mId));
            }
            return;
        }
        File target = MagicFaceFiles.getMagicFaceFile(face);
        target.getParentFile().mkdirs();
        List<DownloadListener> all = new ArrayList<>();
        all.add(new DownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                MagicFaceFiles.stateCache.remove(face.mId);
                EventBus.getDefault().post(new MagicDownloadEvent(Collections.singletonList(face)));
            }
        });
        all.addAll(Arrays.asList(listeners));
        DownloadTask.DownloadRequest request = new DownloadTask.DownloadRequest(face.mResource)
                .setDestinationDir(target.getParent()).setDestinationFileName(target.getName());
        DownloadManager.getInstance().start(request, AppConfig.getHost().getContext(), null,
                all.toArray(new DownloadListener[0]));
    }
}
