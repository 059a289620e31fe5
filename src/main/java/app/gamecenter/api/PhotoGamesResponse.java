package app.gamecenter.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.gamecenter.model.GameInfo;

/** The games of a game video tab, each with its own page of videos. */
public class PhotoGamesResponse {
    @SerializedName("games")
    public List<GameInfo> games;
}
