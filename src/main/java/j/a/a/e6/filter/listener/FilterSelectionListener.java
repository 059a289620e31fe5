package j.a.a.e6.filter.listener;

import android.util.SparseArray;
import android.view.View;

import com.yxcorp.gifshow.model.FilterConfig;

import app.filter.prettify.FilterSource;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Filter selection callbacks. Any FilterConfig argument may be null. The view, the source and the
 * loaded sparse array are never null.
 */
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
}
