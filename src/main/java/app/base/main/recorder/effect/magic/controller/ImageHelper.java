package app.base.main.recorder.effect.magic.controller;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The magic face applied on the record page, as the guide and tips see it: ready once a face is
 * applied; its tips for the front and the back camera.
 */
public class ImageHelper {
    public MagicEmoji.MagicFace face;

    public boolean isReady() {
        return face != null;
    }

    public String getTips(boolean front) {
        if (face == null) {
            return "";
        }
        String tips = front || face.mIsSameTips ? face.mFrontTips : face.mBackTips;
        return tips == null ? "" : tips;
    }
}
