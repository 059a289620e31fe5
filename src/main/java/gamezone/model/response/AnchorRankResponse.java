package gamezone.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a game has an anchor rank tab, and its name.
 */
public class AnchorRankResponse {
    @SerializedName("tab")
    public Tab mTab;

    public static class Tab {
        @SerializedName("name")
        public String mName;
    }
}
