package app.camera.discern.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.List;

/**
 * The server's magic faces that suit what the camera sees.
 */
public class RecommendResponse {
    @SerializedName("scene")
    public String mScene;
    @SerializedName("magicFaces")
    public List<MagicEmoji.MagicFace> mMagicFaces;

    /** The answer recommends something. */
    public boolean isValid() {
        return mMagicFaces != null && !mMagicFaces.isEmpty();
    }
}
