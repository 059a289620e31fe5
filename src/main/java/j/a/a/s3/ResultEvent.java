package j.a.a.s3;

/**
 * The result of an action the user took in another page (a purchase, a card activation).
 */
public class ResultEvent {
    public final ResultEvent$Result result;

    public ResultEvent(ResultEvent$Result result) {
        this.result = result;
    }
}
