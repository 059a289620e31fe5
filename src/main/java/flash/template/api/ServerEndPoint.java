package flash.template.api;

import com.google.gson.annotations.SerializedName;

/**
 * A server that takes media uploads for processing.
 */
public class ServerEndPoint {
    @SerializedName("host")
    public String mHost;
    @SerializedName("port")
    public int mPort;
    @SerializedName("protocol")
    public String mProtocol;
}
