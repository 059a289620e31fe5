package app.webview.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A bridge call's answer to the page: its result code (1 is success) and the data it asks for. */
public class JsResult implements Serializable {
    @SerializedName("result")
    public int mResult;
    @SerializedName("data")
    public Object mData;

    public JsResult(int result) {
        this.mResult = result;
    }

    public JsResult(int result, Object data) {
        this.mResult = result;
        this.mData = data;
    }
}
