package app.follow.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The follow selector's settings from the server: the modes it lists, and whether the follow tab's
 * title follows the chosen mode (dissimilation).
 */
public class FollowSelectorConfig {
    @SerializedName("selectorList")
    public List<String> mSelectorList;
    @SerializedName("enableDissimilation")
    public boolean mEnableDissimilation;

    @Override
    public String toString() {
        return "selectors=" + mSelectorList + ",dissimilation=" + mEnableDissimilation;
    }
}
