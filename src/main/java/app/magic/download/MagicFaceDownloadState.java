package app.magic.download;

import app.framework.network.NetworkUtils;
import app.main.feature.magicface.manager.download.PreDownloadTask;
import app.main.feature.util.magic.MagicEmojiLoader;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


/**
 * Which magic faces have been downloaded ahead of use. A face counts as pre-downloaded once it
 * is updated here, until it is removed (when it is used).
 */
public class MagicFaceDownloadState {
    public static final MagicFaceDownloadState INSTANCE = new MagicFaceDownloadState();
    public static final MagicFaceDownloadState instance = INSTANCE;
    /** Runs the pre-downloads one after another. */
    public static final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();

    public final Set<String> preDownloaded = ConcurrentHashMap.newKeySet();

    /** Pre-downloads may start. */
    public static boolean isReady() {
        return true;
    }

    public boolean isPreDownloaded(MagicEmoji.MagicFace face) {
        return face != null && face.mId != null && preDownloaded.contains(face.mId);
    }

    /** Marks the face pre-downloaded. */
    public void update(MagicEmoji.MagicFace face) {
        if (face != null && face.mId != null) {
            preDownloaded.add(face.mId);
        }
    }

    /** Forgets the face; true when it was pre-downloaded. */
    public boolean removePreDownloaded(MagicEmoji.MagicFace face) {
        return face != null && face.mId != null && preDownloaded.remove(face.mId);
    }

    /**
     * Starts pre-downloading the faces the server listed (those with resources that are not yet
     * pre-downloaded), one after another; with wifiOnly, only while the device is on Wi-Fi.
     */
    public void startPreDownload(boolean force, boolean wifiOnly) {
        if (wifiOnly && !NetworkUtils.isWifi()) {
            return;
        }
        for (MagicEmoji.MagicFace face : MagicEmojiLoader.CONTROLLER.faces.values()) {
            if (face.mResource != null && (force || !isPreDownloaded(face))) {
                downloadExecutor.execute(new PreDownloadTask(face));
            }
        }
    }
}
