package j.e0.i.a.g.e.u.a;

import com.google.gson.annotations.SerializedName;

/** The server's settings of the reward guide bubble (a startup config). */
public class RewardBubbleConfig {
    /** How many times in all the bubble may show. */
    @SerializedName("bubbleMaxCount")
    public int mBubbleMaxCount;
}
