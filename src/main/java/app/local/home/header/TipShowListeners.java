package app.local.home.header;

import com.yxcorp.gifshow.widget.TipRefreshView;

/** The local page's listeners of its refresh tip. */
public final class TipShowListeners {
    /** Hears the tip and does nothing more. */
    public static final TipRefreshView.TipShowListener DEFAULT = shown -> { };

    private TipShowListeners() {
    }
}
