package app.core.main.stats;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.pagelog.PageInfo;

/**
 * A page the client log enters and leaves: its id, url and content for the log.
 */
public interface LogPage extends PageInfo {
    int getPageId();

    /** The id of the page's current visit, sent with its logs. */
    default String getPageSessionId() {
        return "";
    }

    /** The id of the log the page writes now (its visit's, unless a page within it has its own). */
    default String getCurrentLogId() {
        return getPageSessionId();
    }

    /** The id of the current play on the page (its video pages make a new one per play). */
    default String getPlayId() {
        return "";
    }

    default String getUrl() {
        return "";
    }

    default boolean isStaticPage() {
        return true;
    }

    default ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    default ClientContent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    default ClientContentWrapper.ContentWrapper getContentWrapper() {
        return null;
    }

    default ClientEvent.ExpTagTrans getExpTagTrans() {
        return null;
    }

    default String getLogPageKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    default String getLogPageName() {
        return getClass().getSimpleName();
    }

    void logPageEnter(int pageSelect);
}
