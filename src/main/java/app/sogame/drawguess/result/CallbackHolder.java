package app.sogame.drawguess.result;

/**
 * Keeps the answer page's listener for the work it started.
 */
public class CallbackHolder {
    public DrawGameAnswerFragment.AnswerActionListener listener;
}
