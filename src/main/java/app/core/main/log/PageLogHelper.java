package app.core.main.log;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.core.main.stats.LogPage;

/**
 * What a logged page gives the client log unless it says otherwise: a key unique to the page
 * object, its class's name, and no content wrapper or experiment tags.
 */
public final class PageLogHelper {
    private PageLogHelper() {
    }

    public static String getLogPageKey(LogPage page) {
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static String getLogPageName(LogPage page) {
        return page.getClass().getSimpleName();
    }

    public static ClientContentWrapper.ContentWrapper getContentWrapper(LogPage page) {
        return null;
    }

    public static ClientEvent.ExpTagTrans getExpTagTrans(LogPage page) {
        return null;
    }
}
