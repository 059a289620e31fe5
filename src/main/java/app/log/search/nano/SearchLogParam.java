package app.log.search.nano;

/** A value of a search log event. */
public class SearchLogParam {
    public String value = "";
}
