package app.entity;

import java.io.Serializable;

/**
 * A user's moment (a short status post).
 */
public class Moment implements Serializable {
    @com.google.gson.annotations.SerializedName("momentId")
    public String mMomentId;
    /** When it was published, in ms. */
    @com.google.gson.annotations.SerializedName("publishTime")
    public long mPublishTime;
    /** The moment's own cover picture, if it has one. */
    @com.google.gson.annotations.SerializedName("coverUrl")
    public String mCoverUrl;
}
