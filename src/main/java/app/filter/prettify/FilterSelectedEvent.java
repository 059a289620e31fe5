package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;

/**
 * Posted when a slide across the camera changed the filter; byUser when the user's finger did it.
 */
public class FilterSelectedEvent {
    public final FilterConfig filterConfig;
    public final boolean byUser;

    public FilterSelectedEvent(FilterConfig filterConfig, boolean byUser) {
        this.filterConfig = filterConfig;
        this.byUser = byUser;
    }
}
