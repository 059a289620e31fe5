package app.base.log.realtime.nano;

/** A search log: its type (4 a history shown), the words and the search id. */
public class SearchPackage {
    public int type;
    public SearchLogParam[] params = new SearchLogParam[0];
    public String searchId = "";
}
