package app.core.main.webview.bridge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A bridge call's answer: its result code (1 is success) and its data. */
public class BridgeResponse implements Serializable {
    @SerializedName("result")
    public int mResult;
    @SerializedName("data")
    public String mData;

    public static BridgeResponse ofSuccess(String data) {
        BridgeResponse response = new BridgeResponse();
        response.mResult = 1;
        response.mData = data;
        return response;
    }
}
