package app.magic.face;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.core.download.DownloadListener;

/**
 * A cell's download: the face and the listener the cell gave the download manager.
 */
public class DownloadRecord {
    public final MagicEmoji.MagicFace face;
    public final DownloadListener listener;

    public DownloadRecord(MagicEmoji.MagicFace face, DownloadListener listener) {
        this.face = face;
        this.listener = listener;
    }
}
