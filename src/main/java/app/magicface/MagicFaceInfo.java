package app.magicface;

/**
 * The magic face a gift brings (0 or less: none).
 */
public class MagicFaceInfo {
    @com.google.gson.annotations.SerializedName("id")
    public long mMagicFaceId;
}
