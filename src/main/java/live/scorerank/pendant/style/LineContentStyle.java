package live.scorerank.pendant.style;

import com.google.gson.annotations.SerializedName;

/** A pendant line's style: its order among the lines and its size in dp. */
public class LineContentStyle {
    @SerializedName("rank")
    public int mRank;
    @SerializedName("width")
    public int mWidth;
    @SerializedName("height")
    public int mHeight;
}
