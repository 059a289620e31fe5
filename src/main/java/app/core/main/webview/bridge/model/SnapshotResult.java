package app.core.main.webview.bridge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer to a page's snapshot call: the snapshot file's content. */
public class SnapshotResult implements Serializable {
    @SerializedName("result")
    public int mResult = 1;
    @SerializedName("snapshot")
    public String mSnapshot;
}
