package app.live.core.basic.feature.wealth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The viewer's wealth grade in live rooms: its level and the score towards the next.
 */
public class LiveWealthGradeInfo implements Serializable {
    @SerializedName("grade")
    public int mGrade;
    @SerializedName("score")
    public long mScore;
    @SerializedName("nextGradeScore")
    public long mNextGradeScore;
}
