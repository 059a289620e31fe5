package app.search.result;

/** What a result page's logs carry: the page's log with the page info its list brought. */
public class ResultLogParams {
    /** The page's log. */
    public static class PageLog {
        public String pageInfo;
    }

    public final PageLog pageLog = new PageLog();
}
