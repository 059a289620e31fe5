/*
 * Receives magic face events: a click on a view at an index, a change from the last face to
 * another with a tab and a flag for invoking the clicked item, and a selection. The tab and the
 * new face may be null.
 */
package kwai.magicemoji.listener;

import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import app.core.feature.magicface.MagicFaceTab;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MagicEmojiListener {

    @JvmDefault
    void onMagicFaceClick(@NotNull View view, int index, @NotNull MagicFace magicFace);

    @JvmDefault
    void onMagicFaceChanged(@NotNull MagicFace lastMagicFace, @Nullable MagicFaceTab tabType,
                            @Nullable MagicFace magicFace, boolean invokeClickItem);

    @JvmDefault
    void onMagicFaceSelected(@Nullable MagicFaceTab tabType, @Nullable MagicFace magicFace);
}
