package app.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The anchor's fans group as the server tells it, with the share task that earns its members
 * intimacy.
 */
public class FansGroupResponse implements Serializable {
    @SerializedName("shareTask")
    public ShareTask mShareTask;

    /** Sharing the room to each platform earns the bonus; the titles before and after. */
    public static class ShareTask implements Serializable {
        @SerializedName("titleV2")
        public String mTitleV2;
        @SerializedName("bonus")
        public String mBonus;
        @SerializedName("finishIconText")
        public String mFinishIconText;
        @SerializedName("finishTitleV2")
        public String mFinishTitleV2;
    }
}
