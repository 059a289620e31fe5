package app.home.banner;

import android.view.View;

import app.common.core.recycler.adapter.HeaderFooterAdapter;

/**
 * The header views over a feed list: banners are added and removed as headers, and a header counts
 * as visible while it is in the list and attached to the window.
 */
public class HeaderGroupHandler {
    public final HeaderFooterAdapter headers;

    public HeaderGroupHandler(HeaderFooterAdapter headers) {
        this.headers = headers;
    }

    public void addHeader(View view) {
        if (!headers.containsHeaderView(view)) {
            headers.addHeaderView(view, null);
        }
    }

    public void removeHeader(View view) {
        headers.removeHeaderView(view);
    }

    public boolean isHeaderVisible(View view) {
        return headers.containsHeaderView(view) && view.isAttachedToWindow();
    }
}
