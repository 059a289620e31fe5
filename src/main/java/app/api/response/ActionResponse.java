package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an action (follow, unfollow, ...): its result code.
 */
public class ActionResponse {
    @SerializedName("result")
    public int mResult;
}
