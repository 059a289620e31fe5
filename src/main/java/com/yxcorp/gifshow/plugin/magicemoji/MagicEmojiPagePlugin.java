package com.yxcorp.gifshow.plugin.magicemoji;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.availability.AvailabilityChecker;

/**
 * The magic face panel: its fragment and selection.
 */
public interface MagicEmojiPagePlugin extends AvailabilityChecker {
    /** Selects the face in the panel's tab, as if it had been tapped there. */
    void setSelectedMagicFace(int tabIndex, MagicEmoji.MagicFace face);
}
