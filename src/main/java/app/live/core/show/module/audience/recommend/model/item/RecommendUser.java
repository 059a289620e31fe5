package app.live.core.show.module.audience.recommend.model.item;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.UserInfo;

import java.io.Serializable;

/**
 * A user the live room's end page recommends, and whether the viewer followed them.
 */
public class RecommendUser implements Serializable {
    @SerializedName("userInfo")
    public UserInfo mUserInfo;
    @SerializedName("followed")
    public boolean mHasFollowed;
}
