package app.main.core.gamecenter.sogame.playstation.model;

/**
 * A sound a game plays: its file (or "assets/" path), whether it loops, is the background music, starts where (ms) and in which scene.
 */
public class SoundRequest {
    public String soundpath;
    public boolean isLoop;
    public boolean isBackground;
    public int startTime;
    public int gameScene;
}
