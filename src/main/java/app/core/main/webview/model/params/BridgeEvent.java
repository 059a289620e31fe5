package app.core.main.webview.model.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An event the app tells a page of through the bridge. */
public class BridgeEvent implements Serializable {
    /** The event's values: the work it is about and its progress or state. */
    public static class Params implements Serializable {
        @SerializedName("workId")
        public String mWorkId;
        @SerializedName("progress")
        public float mProgress;
        @SerializedName("status")
        public int mStatus;
    }
}
