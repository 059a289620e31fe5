package model.feed.meta;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A nearby card gathering ranks: its id, content type, title and text, and the tracking values it is logged with. */
public class RankGatherMeta implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("contentType")
    public int mContentType;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("content")
    public String mContent;
    @SerializedName("eventTrackingExtParams")
    public JsonObject mEventTrackingExtParams;
}
