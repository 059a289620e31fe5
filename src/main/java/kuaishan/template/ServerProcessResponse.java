package kuaishan.template;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer on a media processing: status 100 done with the result's url, 1 running
 * with its progress, anything else failed.
 */
public class ServerProcessResponse {
    @SerializedName("status")
    public int mStatus;
    @SerializedName("progress")
    public int mProgress;
    @SerializedName("result")
    public String mResult;
}
