package app.search.event;

/** Asks the result page of the activity with this hash to show its tab again. */
public class SearchResultEvent {
    public final int activityHash;

    public SearchResultEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
