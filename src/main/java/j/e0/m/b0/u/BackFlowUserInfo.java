package j.e0.m.b0.u;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the signed-in user came back after a long absence, and whether they liked nothing in
 * the last sixty days (the guides show for such users).
 */
public class BackFlowUserInfo {
    @SerializedName("isBackFlowUser")
    public boolean mIsBackFlowUser;
    @SerializedName("noLikeInSixtyDays")
    public boolean mNoLikeInSixtyDays;
}
