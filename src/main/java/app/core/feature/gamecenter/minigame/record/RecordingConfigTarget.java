package app.core.feature.gamecenter.minigame.record;

/**
 * The size and frame rate a game's screen is recorded at.
 */
public class RecordingConfigTarget {
    public final int width;
    public final int height;
    public final int fps;

    public RecordingConfigTarget(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public int getVideoTargetWidth() {
        return width;
    }

    public int getVideoTargetHeight() {
        return height;
    }

    public int getVideoTargetFPS() {
        return fps;
    }
}
