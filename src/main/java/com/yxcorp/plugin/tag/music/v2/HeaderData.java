package com.yxcorp.plugin.tag.music.v2;

import com.yxcorp.plugin.tag.playlist.PlayListModel;

/** The head of a music tag's page: the station's play lists holding the tag's song, and whether they show as a sheet. */
public class HeaderData {
    public final PlayListModel playListModel;
    public final boolean isSheetMode;

    public HeaderData(PlayListModel playListModel, boolean isSheetMode) {
        this.playListModel = playListModel;
        this.isSheetMode = isSheetMode;
    }
}
