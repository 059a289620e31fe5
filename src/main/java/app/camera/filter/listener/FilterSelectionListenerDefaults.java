package app.camera.filter.listener;

import android.view.View;

import com.yxcorp.gifshow.model.FilterConfig;

import app.filter.prettify.FilterSource;
import j.a.a.e6.filter.listener.FilterSelectionListener;

/**
 * FilterSelectionListener's default bodies: a tapped filter is applied, a clear applies the empty
 * filter, a reset does nothing.
 */
public final class FilterSelectionListenerDefaults {
    private FilterSelectionListenerDefaults() {
    }

    public static void onFilterItemClick(FilterSelectionListener listener, View view, int index, FilterConfig config) {
        listener.onFilterApplied(index, config, FilterSource.FILTER);
    }

    public static void onClear(FilterSelectionListener listener) {
        listener.onFilterApplied(-1, FilterConfig.getEmpty(), FilterSource.FILTER);
    }

    public static void onReset(FilterSelectionListener listener) {
    }
}
