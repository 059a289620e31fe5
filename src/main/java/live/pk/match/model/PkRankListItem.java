package live.pk.match.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.UserInfo;

import java.io.Serializable;

/**
 * An anchor on a PK rank list: the rank, the anchor and the score shown.
 */
public class PkRankListItem implements Serializable {
    @SerializedName("rank")
    public int mRank;
    @SerializedName("anchor")
    public UserInfo mUserInfo;
    @SerializedName("displayScore")
    public String mDisplayScore;
}
