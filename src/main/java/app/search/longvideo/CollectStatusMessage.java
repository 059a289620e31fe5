package app.search.longvideo;

import com.google.gson.annotations.SerializedName;

/** A web page's word that a long video was followed (type FOLLOW, isCollect) or not, by its id. */
public class CollectStatusMessage {
    @SerializedName("movieId")
    public String mMovieId;
    @SerializedName("type")
    public String mType;
    @SerializedName("isCollect")
    public boolean isCollect;
}
