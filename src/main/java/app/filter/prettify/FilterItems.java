package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;

/**
 * Whether a filter of the list can be chosen: its resource is on the device.
 */
public final class FilterItems {
    private FilterItems() {
    }

    public static boolean isUsable(FilterConfig config) {
        return config != null && FilterDivider.isAvailable(config);
    }
}
