/*
 * Listens to one magic face download and logs how it ended through MagicEventLogger, with the
 * face, the URL package, the face's index and the time elapsed since the start timestamp given at
 * construction.
 */
package app.magic.util.download;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.core.download.DownloadListener;
import app.log.MagicEventLogger;

/**
 * Logs how a magic face's download ended, with the time it took.
 */
public class MagicFaceDownloadTask extends DownloadListener {
    public final MagicEmoji.MagicFace face;
    public final ClientEvent.UrlPackage urlPackage;
    /**
     * Wall-clock millis when the download began; each end callback subtracts it from the current
     * time, e.g. start 1000 and completion at 1450 logs 450.
     */
    public final long start;
    public final int magicEmojiIndex;

    public MagicFaceDownloadTask(MagicEmoji.MagicFace face, ClientEvent.UrlPackage urlPackage, long start, int magicEmojiIndex) {
        this.face = face;
        this.urlPackage = urlPackage;
        this.start = start;
        this.magicEmojiIndex = magicEmojiIndex;
    }

    @Override
    public void completed(DownloadTask task) {
        MagicEventLogger.logDownloadResult(7, urlPackage, face, System.currentTimeMillis() - start, magicEmojiIndex, false);
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        // Same log as on completion but with 8 in place of 7; the Throwable itself is not passed
        // to the logger.
        MagicEventLogger.logDownloadResult(8, urlPackage, face, System.currentTimeMillis() - start, magicEmojiIndex, false);
    }
}
