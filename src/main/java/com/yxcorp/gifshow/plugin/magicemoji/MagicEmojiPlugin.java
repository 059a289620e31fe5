package com.yxcorp.gifshow.plugin.magicemoji;

import android.content.Context;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.availability.AvailabilityChecker;
import app.capture.magic.MagicFaceController;
import app.magic.download.MagicFaceDownloadState;
import app.main.feature.model.magicemoji.MagicEmojiResponse;

/**
 * Magic faces: their controller, downloads and collection.
 */
public interface MagicEmojiPlugin extends AvailabilityChecker {
    MagicFaceController getMagicFaceController();

    /** The server's magic face settings last cached for the page type. */
    MagicEmojiResponse getMagicEmojiResponse(int pageType);

    MagicFaceDownloadState getMagicFacePreDownloader();

    /** The magic panel's collection state. */
    Object getMagicFaceCollectionManager();

    /** Told when a face the download dialog fetched is ready, or could not be fetched. */
    interface DownloadCallback {
        void onDownloadFinished(MagicEmoji.MagicFace face, boolean success);
    }

    /** Downloads the face's resources, showing their progress, then tells the callback. */
    void showMagicDownloadDialog(Context activity, MagicEmoji.MagicFace face, DownloadCallback callback);
}
