package app.common.core.corona.model;

import com.google.gson.annotations.SerializedName;

/** How many fans an author has. */
public class FansCountResponse {
    @SerializedName("fansCount")
    public int mFansCount;
}
