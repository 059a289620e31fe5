package live.pk.anchor.response;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a PK's heartbeat: when to report the next one. */
public class PkHeartbeatResponse {
    @SerializedName("heartbeatReportInterval")
    public long mHeartbeatReportInterval;
}
