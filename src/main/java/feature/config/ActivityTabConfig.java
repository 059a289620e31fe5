package feature.config;

import com.google.gson.annotations.SerializedName;

/**
 * The operation tab's config from the server: how long its animation waits (ms).
 */
public class ActivityTabConfig {
    @SerializedName("delay")
    public long mDelay;
}
