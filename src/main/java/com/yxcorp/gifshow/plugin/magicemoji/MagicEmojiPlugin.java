package com.yxcorp.gifshow.plugin.magicemoji;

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
}
