package app.main.feature.magicface.manager.download;

import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.core.download.DownloadListener;
import app.magic.download.KmojiResourceManager;
import app.magic.download.MagicFaceDownloadState;

/**
 * Downloads a magic face ahead of use; once it is there the face counts as pre-downloaded.
 */
public class PreDownloadTask implements Runnable {
    public final MagicEmoji.MagicFace face;

    public PreDownloadTask(MagicEmoji.MagicFace face) {
        this.face = face;
    }

    @Override
    public void run() {
        KmojiResourceManager.getInstance().download(face, false, new DownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                MagicFaceDownloadState.INSTANCE.update(face);
            }
        });
    }
}
