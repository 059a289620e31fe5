package j.a.b.a.w0;

/** Asks the search page to search a word of its history. */
public class SearchHistoryEvent {
    public final String keyword;

    public SearchHistoryEvent(String keyword) {
        this.keyword = keyword;
    }
}
