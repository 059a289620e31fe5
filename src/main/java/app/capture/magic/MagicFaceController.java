package app.capture.magic;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Knows the magic faces and whether one can be applied now.
 */
public interface MagicFaceController {
    MagicEmoji.MagicFace getMagicFace(String id);

    boolean isAvailable(MagicEmoji.MagicFace face);
}
