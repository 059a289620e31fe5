package app.feature.feed.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Switches of a live stream's card.
 */
public class LiveSwitchInfo implements Serializable {
    @SerializedName("disableNegativeFeedback")
    public boolean mDisableNegativeFeedBack;
}
