package app.common.notify.reddot.model;

import com.google.gson.annotations.SerializedName;

/**
 * One red dot of the notices: its type, the user it is for, how many it counts and how many of
 * them were read, when it changed, and extra parameters.
 */
public class RedDotItem {
    @SerializedName("type")
    public int type;
    @SerializedName("userId")
    public String userId;
    @SerializedName("totalCount")
    public long totalCount;
    @SerializedName("readCount")
    public long readCount;
    @SerializedName("time")
    public long time;
    @SerializedName("extParams")
    public String extParams;
}
