package app.page;

import java.util.List;

/** Logs the pages of a page's list as they load. */
public interface PageListLogger {
    void onPageLoaded(boolean firstPage, List<?> items);
}
