package com.yxcorp.gifshow.plugin.magicemoji;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.availability.AvailabilityChecker;
import app.live.tab.icon.RecordType;
import app.live.tab.lazy.LazyViewController;

/**
 * The magic face panel: its fragment and selection.
 */
public interface MagicEmojiPagePlugin extends AvailabilityChecker {
    /** Selects the face in the panel's tab, as if it had been tapped there. */
    void setSelectedMagicFace(int tabIndex, MagicEmoji.MagicFace face);

    /** The collect button's helper of a magic face panel over the page's root view. */
    LazyViewController newMagicFaceCollectionHelper(Object effectController, View rootView, RecordType recordType);

    /** A magic face panel with the arguments given (the other two: none here). */
    Fragment newMagicEmojiFragment(Bundle arguments, Object selectedListener, Object tabListener);
}
