package app.core.main.camera.ktv.record.model;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.model.Lyrics;
import io.reactivex.disposables.Disposable;

/**
 * Scores a KTV recording line by line: each line of the song is worth unitScore points, and a
 * sung line keeps the score it was given. The callback hears the scores as they come.
 */
public class KtvScoreManager {

    public interface Callback {
        /** The song's scores are ready: the score so far out of max. */
        void onScoreLoaded(int score, int max);

        void onClear();

        /** A line sung at time (ms) scored score; total is the recording's score now. */
        void onScore(long time, int score, int total);
    }

    /** The lines that are scored, and the score they were loaded with. */
    public static class ScoreBatch {
        public final List<Lyrics.Line> lines;
        public int score;

        public ScoreBatch(List<Lyrics.Line> lines) {
            this.lines = lines;
        }
    }

    public final int unitScore;
    public ScoreBatch batch;
    public Callback callback;
    /** The load of the song's score data; disposed once loaded. */
    public Disposable disposable;
    /** Row index to its score. */
    public final Map<Integer, Integer> mScoreMap = new TreeMap<>();
    /** The position (ms) the song plays at. */
    public int position;

    public KtvScoreManager(int unitScore) {
        this.unitScore = unitScore;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The row that plays at the current position, 0 before the first. */
    public int currentRowIndex() {
        int row = 0;
        if (batch != null) {
            for (int i = 0; i < batch.lines.size() && batch.lines.get(i).mStart <= position; i++) {
                row = i;
            }
        }
        return row;
    }

    public int totalScore() {
        int total = 0;
        for (int score : mScoreMap.values()) {
            total += score;
        }
        return total;
    }

    /** A row has been sung: keeps its score (at most unitScore) and tells the callback. */
    public void scoreRow(int row, long time, int score) {
        score = Math.max(0, Math.min(unitScore, score));
        mScoreMap.put(row, score);
        if (callback != null) {
            callback.onScore(time, score, totalScore());
        }
    }
}
