package app.core.main.camera.ktv.record.model;

/**
 * Holds the score manager of a KTV recording that is scored.
 */
public class ScoreStatusHolder {
    public final KtvScoreManager scoreManager;

    public ScoreStatusHolder(KtvScoreManager scoreManager) {
        this.scoreManager = scoreManager;
    }
}
