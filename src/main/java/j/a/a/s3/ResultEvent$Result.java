package j.a.a.s3;

/**
 * How an action that reports a {@link ResultEvent} ended.
 */
public enum ResultEvent$Result {
    SUCCESS,
    FAIL
}
