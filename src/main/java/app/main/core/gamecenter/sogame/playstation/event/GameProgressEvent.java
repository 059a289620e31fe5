package app.main.core.gamecenter.sogame.playstation.event;

/**
 * How far the game's resources are loaded (percent).
 */
public class GameProgressEvent {
    public final int progress;

    public GameProgressEvent(int progress) {
        this.progress = progress;
    }
}
