package app.pagelog;

/**
 * A page as the client log names it: its category, page number and name, and parameters.
 */
public interface PageInfo {
    /** The page's experiment tag passed on to what it opens. */
    default com.kuaishou.client.log.event.packages.nano.ClientEvent.ExpTagTrans getExpTagTrans() {
        return null;
    }

    default int getCategory() {
        return 0;
    }

    default int getPage() {
        return 0;
    }

    default String getPage2() {
        return "";
    }

    default String getPageParams() {
        return "";
    }

    default String getSubPages() {
        return "";
    }

    default String getSectionsDebugInfo() {
        return "";
    }
}
