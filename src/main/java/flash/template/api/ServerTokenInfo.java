package flash.template.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The token a media upload is made with, and the servers that take it.
 */
public class ServerTokenInfo {
    @SerializedName("token")
    public String mToken;
    @SerializedName("endPoints")
    public List<ServerEndPoint> mEndPoints = new ArrayList<>();
}
