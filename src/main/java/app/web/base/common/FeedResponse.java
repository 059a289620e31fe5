package app.web.base.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.gamecenter.model.PhotoModel;

/**
 * A page of game videos from the server, with the cursor of the next page ("no_more" at the end).
 */
public class FeedResponse {
    @SerializedName("photos")
    public List<PhotoModel> photos;
    @SerializedName("pcursor")
    public String pcursor;
}
