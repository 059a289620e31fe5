package app.core.main.camera.ktv.record.model;

/**
 * Stand-in for the audio SDK's pitch scoring, which compares the singer's voice with the song's
 * melody line by line. There is no microphone here: every sung line scores lineScore (0 unless
 * it is set), out of the most a line can score.
 */
public class PitchScorer {
    public int lineScore;
    public int scoredLines;

    /** The score of a line that was just sung. */
    public int scoreLine(int row, int max) {
        scoredLines++;
        return Math.min(max, lineScore);
    }
}
