package com.yxcorp.gifshow.plugin.magicemoji;

import app.availability.AvailabilityChecker;

/**
 * The magic face panel: its fragment and selection.
 */
public interface MagicEmojiPagePlugin extends AvailabilityChecker {
}
