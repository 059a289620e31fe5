package app.log.search.nano;

/** The item a search log request is about: its keyword and type. */
public class SearchLogItem {
    public String keyword = "";
    public int itemType;
}
