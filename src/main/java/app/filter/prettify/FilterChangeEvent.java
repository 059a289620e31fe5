package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;

/**
 * Asks the filter panel to choose the filter (choosing the one chosen already clears it).
 */
public class FilterChangeEvent {
    public final FilterConfig config;
    public final boolean forward;

    public FilterChangeEvent(FilterConfig config, boolean forward) {
        this.config = config;
        this.forward = forward;
    }
}
