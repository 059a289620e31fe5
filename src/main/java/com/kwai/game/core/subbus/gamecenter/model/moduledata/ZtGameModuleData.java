package com.kwai.game.core.subbus.gamecenter.model.moduledata;

import com.google.gson.annotations.SerializedName;
import com.kwai.game.core.combus.model.ZtGameInfo;

import java.util.List;

import app.gamecenter.data.anchor.AnchorItem;

/**
 * One module of a game center page: its type (1 a list of games, 2 the streamers of a game,
 * 12 endless game videos), title and content; moduleInfo holds the content of the module
 * types that have their own model.
 */
public class ZtGameModuleData<T> {
    public static final int TYPE_GAME_LIST = 1;
    public static final int TYPE_ANCHORS = 2;
    public static final int TYPE_INFINITE_VIDEO = 12;

    @SerializedName("type")
    public int type;
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("games")
    public List<ZtGameInfo> games;
    @SerializedName("anchors")
    public List<AnchorItem> anchors;
    public transient T moduleInfo;
}
