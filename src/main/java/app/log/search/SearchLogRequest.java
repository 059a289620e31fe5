package app.log.search;

/** A "more" request of the results' log: which section was opened, in which search session. */
public class SearchLogRequest {
    public int moreType;
    public String ussid = "";
}
