package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

/**
 * Whether a filter list has filters to show.
 */
public final class FilterConfigChecker {
    private FilterConfigChecker() {
    }

    public static boolean hasFilterConfigs(List<FilterConfig> configs) {
        return configs != null && !configs.isEmpty();
    }
}
