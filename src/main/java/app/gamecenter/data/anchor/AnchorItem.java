package app.gamecenter.data.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * A streamer of a game shown on its detail page: who, and whether a tag marks them.
 */
public class AnchorItem {
    @SerializedName("anchorId")
    public String anchorId;
    @SerializedName("anchorName")
    public String anchorName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("hasTag")
    public boolean hasTag;
}
