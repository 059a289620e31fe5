package app.camera.magic;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Where the record page's magic face is chosen: the face selected now, and selecting one.
 */
public interface MagicFaceSelector {
    MagicEmoji.MagicFace getSelectedMagicFace();

    void selectMagicFace(MagicEmoji.MagicFace face);
}
