package app.forward.panel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The share (forward) panel's layout the server sets: its channels in order.
 */
public class ForwardPanelConfig {
    @SerializedName("channels")
    public List<String> mChannels;
}
