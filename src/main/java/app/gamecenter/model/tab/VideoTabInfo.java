package app.gamecenter.model.tab;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tab of a game's video publish page: the kind of videos it lists.
 */
public class VideoTabInfo implements Serializable {
    @SerializedName("tabId")
    public int tabId;
    @SerializedName("tabName")
    public String tabName;
}
