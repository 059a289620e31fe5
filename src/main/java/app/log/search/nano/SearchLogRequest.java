package app.log.search.nano;

/** A search log request: the action taken on an item, in a search session. */
public class SearchLogRequest {
    public String sessionId = "";
    public int actionType;
    public SearchLogItem item;
}
