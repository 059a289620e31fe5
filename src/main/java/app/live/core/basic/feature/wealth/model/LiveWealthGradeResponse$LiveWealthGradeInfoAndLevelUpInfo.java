package app.live.core.basic.feature.wealth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The viewer's wealth grade now, and whether sending the gift raised it.
 */
public class LiveWealthGradeResponse$LiveWealthGradeInfoAndLevelUpInfo implements Serializable {
    @SerializedName("gradeInfo")
    public LiveWealthGradeInfo mLiveWealthGradeInfo;
    @SerializedName("levelUp")
    public boolean mLevelUp;
}
