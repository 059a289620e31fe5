package com.yxcorp.gifshow.plugin.impl.prettify;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

import app.availability.AvailabilityChecker;
import io.reactivex.Observable;

/**
 * The camera's filters: the server's filter list of each kind of page and the filters' resources
 * on the device.
 */
public interface FilterPlugin extends AvailabilityChecker {
    enum FilterType {
        VIDEO,
        LIVE
    }

    /** Whether the filter list of the kind is loaded. */
    boolean hasFilterConfigs(FilterType type);

    /** The loaded filter list of the kind, in its order (each config's position is its index). */
    List<FilterConfig> getFilterConfigs(FilterType type);

    /** Loads the kind's filter list from the server again. */
    Observable<List<FilterConfig>> updateFilterConfig(FilterType type);

    boolean isFilterResExist(FilterConfig config);

    String getFilterResourcePath(FilterConfig config);

    void downloadFilterRes(FilterConfig config);

    void downloadAllFilter(FilterType type);
}
