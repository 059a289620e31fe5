package j.a.b.a.w0;

/** Asks the search page to search a word of its history. */
public class SearchAllViewHistoryEvent {
    public final String keyword;

    public SearchAllViewHistoryEvent(String keyword) {
        this.keyword = keyword;
    }
}
