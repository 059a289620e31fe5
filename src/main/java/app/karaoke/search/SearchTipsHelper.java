package app.karaoke.search;

import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;

/**
 * The KTV search's loading and empty tips (a search with no match shows the empty tip).
 */
public class SearchTipsHelper extends TipsHelper {
    public final Object host;
    public final int style;

    public SearchTipsHelper(RecyclerFragment<?> fragment, Object host, int style) {
        super(fragment);
        this.host = host;
        this.style = style;
    }
}
