package app.webview.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A bridge call's failure as the page reads it: its code and a message. */
public class JsErrorResult implements Serializable {
    @SerializedName("result")
    public int mResult;
    @SerializedName("error_msg")
    public String mErrorMsg;

    public JsErrorResult(int result, String errorMsg) {
        this.mResult = result;
        this.mErrorMsg = errorMsg;
    }
}
