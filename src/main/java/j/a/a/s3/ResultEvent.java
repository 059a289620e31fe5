package j.a.a.s3;

/**
 * The result of an action the user took in another page (a purchase, a card activation).
 */
public class ResultEvent {
    public final Result result;

    public ResultEvent(Result result) {
        this.result = result;
    }

    /**
     * How an action that reports a {@link ResultEvent} ended.
     */
    public enum Result {
        SUCCESS,
        FAIL
    }
}
