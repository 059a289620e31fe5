/*
 * Reads the viewer's kmoji back from the two places KmojiActivity writes it: a PNG under the app's
 * files directory and a JSON string preference. A kmoji counts as existing only when both are
 * present.
 */
package com.yxcorp.gifshow.plugin.impl.kmoji;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.File;

import app.common.core.prefs.store.PreferenceHolder;
import app.live.tab.params.KmojiLaunchParams;
import app.runtime.AppConfig;

/**
 * The viewer's kmoji: its picture in the app's files and its data in the preferences, made on the
 * kmoji page (KmojiActivity).
 */
public class KmojiPluginImpl implements KmojiPlugin {
    public static final String KEY_KMOJI_DATA = "kmoji_json_data";

    public static File getKmojiImageFile() {
        // Always the same path, <filesDir>/kmoji/first_user_kmoji.png, whether or not the file
        // exists yet.
        return new File(new File(AppConfig.getApplication().getFilesDir(), "kmoji"), "first_user_kmoji.png");
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getFirstUserKmojiImageFilePath() {
        return getKmojiImageFile().getAbsolutePath();
    }

    @Override
    public boolean isExclusiveKmojiExist() {
        return getKmojiImageFile().exists() && PreferenceHolder.preferences.getString(KEY_KMOJI_DATA, null) != null;
    }

    @Override
    public void fillExclusiveKmojiMagicFaceItem(MagicEmoji.MagicFace face, int index) {
        // The icon path and JSON are filled even when no kmoji exists, and the JSON is then null.
        // Without a kmoji, the face stays a create item and keeps its resource type.
        face.mKmojiIcon = getFirstUserKmojiImageFilePath();
        face.mKmojiJsonData = PreferenceHolder.preferences.getString(KEY_KMOJI_DATA, null);
        face.mIsKmojiCreateItem = !isExclusiveKmojiExist();
        if (!face.mIsKmojiCreateItem) {
            // it shows the viewer's own kmoji now
            face.mResourceType = MagicEmoji.MagicFace.RESOURCE_KMOJI_SHOW;
        }
    }

    @Override
    public Intent buildKmojiActivityIntent(GifshowActivity activity, KmojiLaunchParams params) {
        // KmojiActivity reads these params back from KEY_PARAMS in onCreate.
        return new Intent(activity, KmojiActivity.class).putExtra(KmojiActivity.KEY_PARAMS, params);
    }
}
