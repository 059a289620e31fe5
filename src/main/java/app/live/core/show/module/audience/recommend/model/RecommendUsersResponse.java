package app.live.core.show.module.audience.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.live.core.show.module.audience.recommend.model.item.RecommendUser;

/**
 * The users the server recommends in a live room.
 */
public class RecommendUsersResponse implements Serializable {
    @SerializedName("recommendUsers")
    public List<RecommendUser> mRecommendUserInfo;
}
