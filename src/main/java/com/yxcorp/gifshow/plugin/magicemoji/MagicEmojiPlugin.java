package com.yxcorp.gifshow.plugin.magicemoji;

import app.availability.AvailabilityChecker;

/**
 * Magic faces: their controller, downloads and collection.
 */
public interface MagicEmojiPlugin extends AvailabilityChecker {
}
