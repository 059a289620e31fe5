package com.yxcorp.gifshow.plugin.magicemoji;

import com.yxcorp.gifshow.model.MagicEmoji;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragment;

import app.main.feature.util.magic.MagicEmojiLoader;
import app.live.tab.icon.RecordType;
import app.live.tab.lazy.LazyViewController;
import app.magic.data.selection.MagicFaceSelection;
import ui.magic.collect.MagicFaceCollectionHelper;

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

    @Override
    public LazyViewController newMagicFaceCollectionHelper(Object effectController, View rootView, RecordType recordType) {
        return new MagicFaceCollectionHelper(null, rootView.getContext(), recordType);
    }

    @Override
    public Fragment newMagicEmojiFragment(Bundle arguments, Object selectedListener, Object tabListener) {
        MagicEmojiFragment fragment = new MagicEmojiFragment();
        fragment.setArguments(arguments);
        // the live push page opens the panel without the record page, which loads the faces
        MagicEmojiLoader.load();
        return fragment;
    }
}
