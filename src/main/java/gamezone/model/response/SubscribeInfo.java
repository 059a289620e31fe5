package gamezone.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user subscribes to a game, and how many do.
 */
public class SubscribeInfo {
    @SerializedName("subscribed")
    public boolean mSubscribed;
    @SerializedName("subscribedCount")
    public long mSubscribedCount;
}
