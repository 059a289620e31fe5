package live.core.config;

import com.google.gson.annotations.SerializedName;

/** The anchor's settings from the server. */
public class AnchorConfigResponse {
    @SerializedName("audienceEnterRoomNotify")
    public boolean mIsAudienceEnterRoomNotify;
    @SerializedName("koi")
    public boolean mIsKoi;
}
