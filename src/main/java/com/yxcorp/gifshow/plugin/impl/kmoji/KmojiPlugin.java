package com.yxcorp.gifshow.plugin.impl.kmoji;

import android.content.Intent;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.availability.AvailabilityChecker;
import app.live.tab.params.KmojiLaunchParams;

/**
 * Kmoji: the viewer's own cartoon face, made on the kmoji page and worn by kmoji magic faces.
 */
public interface KmojiPlugin extends AvailabilityChecker {
    /** The picture of the viewer's first kmoji (there may be none yet). */
    String getFirstUserKmojiImageFilePath();

    boolean isExclusiveKmojiExist();

    /** Makes the kmoji face wear the viewer's kmoji (its picture and data). */
    void fillExclusiveKmojiMagicFaceItem(MagicEmoji.MagicFace face, int index);

    Intent buildKmojiActivityIntent(GifshowActivity activity, KmojiLaunchParams params);
}
