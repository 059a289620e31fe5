/*
 * Keeps a page's id and name in a Report, which sends them as a page_info custom event through the
 * client logger each time report() is called.
 */
package pageinfo;

import app.log.ClientLogger;

/** Reports a page shown: its id and name. */
public class PageInfoReporter {
    /** One page's report. */
    public static class Report {
        public final int pageId;
        public final String pageName;

        public Report(int pageId, String pageName) {
            this.pageId = pageId;
            this.pageName = pageName;
        }

        /**
         * Each call logs again, so calling it twice sends the same page twice.
         */
        public void report() {
            ClientLogger.logCustomEvent("page_info", pageId, pageName);
        }
    }

    public Report create(int pageId, String pageName) {
        return new Report(pageId, pageName);
    }
}
