/*
 * Callbacks for choosing filters from a list: apply, change, remove, clear, reset, item clicks and
 * loaded filter sets. The seven abstract calls must be implemented. The rest have defaults: two
 * forward to abstract calls and the others do nothing.
 */
package j.a.a.e6.filter.listener;

import android.util.SparseArray;
import android.view.View;

import com.yxcorp.gifshow.model.FilterConfig;

import app.filter.prettify.FilterSource;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FilterSelectionListener {
    @JvmDefault
    void onClear();

    @JvmDefault
    void onFilterApplied(int position, @Nullable FilterConfig filterConfig, @NotNull FilterSource filterSource);

    @JvmDefault
    void onFilterChanged(@Nullable FilterConfig filterConfig);

    @JvmDefault
    void onFilterItemClick(@NotNull View view, int position, @Nullable FilterConfig filterConfig);

    @JvmDefault
    void onFilterRemoved(@Nullable FilterConfig filterConfig);

    @JvmDefault
    void onFilterSetsLoaded(@NotNull SparseArray<FilterConfig> sparseArray);

    @JvmDefault
    void onReset();

    /** The filter panel's calls: a chosen filter is applied, a new intensity changes the filter. */
    default void onFilterSelected(int position, @Nullable FilterConfig filterConfig, @NotNull FilterSource filterSource) {
        onFilterApplied(position, filterConfig, filterSource);
    }

    default void onFilterShown(@NotNull View view, int position, @Nullable FilterConfig filterConfig) {
    }

    default void onNextFilter() {
    }

    default void onPreviousFilter() {
    }

    /**
     * Unless overridden, intensity moves reach onFilterChanged, so implementers see them as
     * ordinary filter changes; the finish call below is separate and does nothing by default.
     */
    default void onIntensityChanged(@Nullable FilterConfig filterConfig) {
        onFilterChanged(filterConfig);
    }

    default void onIntensityChangeFinished(@Nullable FilterConfig filterConfig) {
    }
}
