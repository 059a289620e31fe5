package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * A file of the game to upload, or the uploaded file.
 */
public class GameFileInfo {
    public String mFilePath;
    public String url;
}
