package app.feature.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The show a live stream's cover names: its title and its owner.
 */
public class CoverTelevisionInfo implements Serializable {
    @SerializedName("title")
    public String mTelevisionTitle;
    @SerializedName("owner")
    public String mTelevisionOwner;
}
