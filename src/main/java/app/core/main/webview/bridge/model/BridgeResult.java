package app.core.main.webview.bridge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A bridge call's argument that names the script function to answer. */
public class BridgeResult implements Serializable {
    @SerializedName("callback")
    public String callback;
}
