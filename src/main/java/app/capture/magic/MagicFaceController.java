package app.capture.magic;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Knows the magic faces and whether one can be applied now.
 */
public interface MagicFaceController {
    MagicEmoji.MagicFace getMagicFace(String id);

    boolean isAvailable(MagicEmoji.MagicFace face);

    /** The applied face's effect asks for pinches or swipes on the preview. */
    boolean needPinch();

    boolean needSwipe();

    /** The album covers the preview: the effect pauses meanwhile, then resumes and is redrawn. */
    void setAlbumShowing(boolean showing);

    void pauseEffect();

    void resumeEffect();

    void refreshEffect();
}
