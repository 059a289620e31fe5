package app.base.share.token.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a share link pull report.
 */
public class PullReportResponse {
    @SerializedName("result")
    public int mResult;
}
