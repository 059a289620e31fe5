/*
 * A plain data holder for the server's share-highlight counts: Gson fills each field from the JSON
 * key named in its annotation, and it is Serializable so that LiveStreamInfo, which holds it, can
 * be serialized too.
 */
package app.live.core.client.audience.highlight.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's counts of the share highlights shown to the viewer.
 */
public class ShareHighlightInfo implements Serializable {
    @SerializedName("allowedShow")
    public boolean mAllowedShow;
    @SerializedName("currentShowCountInOneDay")
    public int mCurrentShowCountInOneDay;
    @SerializedName("currentShowCountInOneStream")
    public int mCurrentShowCountInOneStream;
    @SerializedName("currentInterActivityCount")
    public int mCurrentInterActivityCount;
}
