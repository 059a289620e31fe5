package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;

import app.availability.PluginManager;

/**
 * Whether a filter's resource is on the device, and its download.
 */
public final class FilterDivider {
    private FilterDivider() {
    }

    public static boolean isAvailable(FilterConfig config) {
        return PluginManager.get(FilterPlugin.class).isFilterResExist(config);
    }

    /** Starts the filter's download (the listener, when given, is not told here). */
    public static void download(FilterConfig config, Object listener) {
        PluginManager.get(FilterPlugin.class).downloadFilterRes(config);
    }
}
