package app.base.log.realtime.nano;

/** One word of a search log. */
public class SearchLogParam {
    public String keyword = "";
}
