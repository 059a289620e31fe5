package live.pk.match.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.UserInfo;

import java.io.Serializable;

/**
 * The anchor's own place on the PK ranks: rank, score, PK count and win streak.
 */
public class PkRankAnchorInfoResponse implements Serializable {
    @SerializedName("anchorRankInfo")
    public AnchorRankInfo mLiveAnchorRankInfo;

    /** The anchor's rank info. */
    public static class AnchorRankInfo implements Serializable {
        @SerializedName("anchor")
        public UserInfo mAnchorInfo;
        @SerializedName("displayRank")
        public String mDisplayRank;
        @SerializedName("displayScore")
        public String mDisplayScore;
        @SerializedName("pkCount")
        public int mPkCount;
        @SerializedName("comboWinCount")
        public int mComboWinCount;
    }
}
