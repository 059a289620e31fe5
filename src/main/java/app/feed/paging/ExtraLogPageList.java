package app.feed.paging;

/** A feed list that tells the log where its pages came from. */
public interface ExtraLogPageList {
    String getRequestId();

    String getFeedSource();

    int getPageIndex();
}
