package livebase.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live startup configs.
 */
public final class LiveConfigs {
    private LiveConfigs() {
    }

    /** How red packet tokens are asked for: how many retries and how far apart. */
    public static class RedPackConfig implements Serializable {
        @SerializedName("tokenRequestMaxRetryTimes")
        public int mTokenRequestMaxRetryTimes = 3;
        @SerializedName("tokenRequestRetryIntervalMs")
        public long mTokenRequestRetryIntervalMs = 10000;
    }
}
