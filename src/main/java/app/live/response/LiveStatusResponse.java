package app.live.response;

import com.google.gson.annotations.SerializedName;

/** The anchor's live status from the server: 1 may go live, 2 may not. */
public class LiveStatusResponse {
    @SerializedName("status")
    public int mStatus;
}
