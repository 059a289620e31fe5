package app.main.core.camera.record.base;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The magic face selected on a record page.
 */
public class MagicEmojiState {
    public MagicEmoji.MagicFace selectedMagicFace;
}
