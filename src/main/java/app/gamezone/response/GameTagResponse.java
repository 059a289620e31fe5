package app.gamezone.response;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.List;

/**
 * A game's video categories, as its video tab lists them.
 */
public class GameTagResponse {
    @SerializedName("tags")
    public List<GameZoneModels.GameTagCategory> mGameTags;
}
