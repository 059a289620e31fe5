package app.forward.panel;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the share (forward) panel: whether it shows and where.
 */
public class ForwardPanelItemConfig {
    @SerializedName("visible")
    public boolean mVisible = true;
    @SerializedName("index")
    public int mIndex;
}
