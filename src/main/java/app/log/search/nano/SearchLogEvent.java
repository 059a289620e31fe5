package app.log.search.nano;

/** A search log event: its type, values, search session and count. */
public class SearchLogEvent {
    public int eventType;
    public SearchLogParam[] params = new SearchLogParam[0];
    public String ussid = "";
    public int count;
}
