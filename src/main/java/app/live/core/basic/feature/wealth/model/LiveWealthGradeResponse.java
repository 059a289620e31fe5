package app.live.core.basic.feature.wealth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer after a gift: the viewer's wealth grade.
 */
public class LiveWealthGradeResponse implements Serializable {
    @SerializedName("gradeInfoAndLevelUpInfo")
    public LiveWealthGradeInfoAndLevelUpInfo mLiveWealthGradeInfoAndLevelUpInfo;

    /**
     * The viewer's wealth grade now, and whether sending the gift raised it.
     */
    public static class LiveWealthGradeInfoAndLevelUpInfo implements Serializable {
        @SerializedName("gradeInfo")
        public LiveWealthGradeInfo mLiveWealthGradeInfo;
        @SerializedName("levelUp")
        public boolean mLevelUp;
    }
}
