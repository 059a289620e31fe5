package app.live.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the room folds repeated comments: the same text sent again within the interval is counted
 * on the comment shown, not shown again.
 */
public class FoldMessageConfig implements Serializable {
    @SerializedName("enableFold")
    public boolean mEnableFold;
    @SerializedName("foldIntervalMs")
    public long mFoldIntervalMs = 10000;
}
