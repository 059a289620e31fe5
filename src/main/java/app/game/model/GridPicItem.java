package app.game.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A picture of a game center grid module: a mini game's picture, name and link.
 */
public class GridPicItem implements Serializable {
    @SerializedName("gameId")
    public String mGameId;
    @SerializedName("name")
    public String mName;
    @SerializedName("imageUrl")
    public String mImageUrl;
    @SerializedName("link")
    public String mLink;
}
