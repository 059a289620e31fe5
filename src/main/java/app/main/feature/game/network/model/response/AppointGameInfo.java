package app.main.feature.game.network.model.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.combus.model.ZtGameInfo;

/**
 * An appointed game that has come out, with when it came out.
 */
public class AppointGameInfo extends ZtGameInfo {
    @SerializedName("releaseTime")
    public long mReleaseTime;
}
