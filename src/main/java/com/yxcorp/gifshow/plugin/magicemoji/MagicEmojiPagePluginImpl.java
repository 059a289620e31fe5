package com.yxcorp.gifshow.plugin.magicemoji;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.data.selection.MagicFaceSelection;

/**
 * The magic face panel: a face selected from outside it becomes the panel's current face.
 */
public class MagicEmojiPagePluginImpl implements MagicEmojiPagePlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setSelectedMagicFace(int tabIndex, MagicEmoji.MagicFace face) {
        face.mMagicEmojiIndex = tabIndex;
        MagicFaceSelection.currentFace = face;
        MagicFaceSelection.currentFaceId = face.mId;
    }
}
