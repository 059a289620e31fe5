package app.link.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The business link a user picked for a post: its kind (sub type), the service and task it comes
 * from, the text shown for it, and the topics and users its caption gets.
 */
public class SelectedLinkInfo implements Serializable {
    @SerializedName("subType")
    public String mSubtype;
    @SerializedName("serviceId")
    public String mServiceId;
    @SerializedName("extData")
    public String mExtData;
    @SerializedName("conversionTaskId")
    public long mConversionTaskId;
    @SerializedName("itemInfo")
    public String mItemInfo;
    @SerializedName("itemName")
    public String mItemName;
    @SerializedName("metaText")
    public String mMetaText;
    @SerializedName("topics")
    public List<String> mTopics;
    @SerializedName("atFriends")
    public List<AtFriend> mAtFriends;

    /** A user the caption mentions. */
    public static class AtFriend implements Serializable {
        @SerializedName("userName")
        public String mUserName;
        @SerializedName("userId")
        public String mUserId;
    }
}
