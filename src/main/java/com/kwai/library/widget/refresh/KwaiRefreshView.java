package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner of a pulled list: shown while it refreshes (k()) or is pulled (b()), gone once reset.
 */
public class KwaiRefreshView extends ProgressBar {
    public boolean refreshing;

    public KwaiRefreshView(Context context) {
        super(context);
    }

    public KwaiRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the refreshing spin. */
    public void startRefreshing() {
        refreshing = true;
        setVisibility(VISIBLE);
    }

    /** Shows the spinner as pulled. */
    public void showPulled() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        refreshing = false;
        setVisibility(GONE);
    }
}
