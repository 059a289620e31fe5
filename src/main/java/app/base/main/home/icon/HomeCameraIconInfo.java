package app.base.main.home.icon;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.Serializable;

/**
 * The home page's camera icon: the magic face it opens the camera with.
 */
public class HomeCameraIconInfo implements Serializable {
    public MagicEmoji.MagicFace mMagicFace;
}
