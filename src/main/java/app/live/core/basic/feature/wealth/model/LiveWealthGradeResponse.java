package app.live.core.basic.feature.wealth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer after a gift: the viewer's wealth grade.
 */
public class LiveWealthGradeResponse implements Serializable {
    @SerializedName("gradeInfoAndLevelUpInfo")
    public LiveWealthGradeResponse$LiveWealthGradeInfoAndLevelUpInfo mLiveWealthGradeInfoAndLevelUpInfo;
}
