package ktv.tune.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.util.ArrayList;

/**
 * A chorus of a song: the photo sung, how many have sung along (duets), and those of them the
 * viewer follows.
 */
public class MelodyChorusModel {
    @SerializedName("photo")
    @JsonAdapter(FeedDeserializer.class)
    public BaseFeed mPhoto;
    @SerializedName("followingSingers")
    public ArrayList<User> mFollowingSingers = new ArrayList<>();
    @SerializedName("duetCount")
    public long mDuetCounts;
}
