package live.util;

import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.core.basic.widget.VerticalPageIndicator;
import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;

import app.log.ClientLogger;

import java.util.List;

/**
 * The gift panel's page indicators and page-shown log.
 */
public final class GiftPanelUtils {
    private GiftPanelUtils() {
    }

    /** Marks the page shown on the indicator. */
    public static void bindIndicator(View indicator, int currentItem) {
        if (indicator instanceof HorizontalPageIndicator) {
            ((HorizontalPageIndicator) indicator).currentItem = currentItem;
        } else if (indicator instanceof VerticalPageIndicator) {
            ((VerticalPageIndicator) indicator).currentItem = currentItem;
        }
        indicator.invalidate();
    }

    /** Logs the gifts of the page shown: pageSize items from the page's first. */
    public static void logGiftPageShow(ClientContent.LiveStreamPackage liveStreamPackage, List<?> items,
            int pageSize, int page, String panelTag) {
        int from = Math.min(items.size(), page * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        ClientLogger.logElementEvent("GIFT_PAGE_SHOW", panelTag, page, items.subList(from, to).size(),
                liveStreamPackage);
    }
}
