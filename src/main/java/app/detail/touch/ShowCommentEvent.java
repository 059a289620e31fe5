package app.detail.touch;

/** Asks the photo's page to open its comments; openFrom is where the request came from (1: the caption). */
public class ShowCommentEvent {
    public final int openFrom;

    public ShowCommentEvent(int openFrom) {
        this.openFrom = openFrom;
    }
}
