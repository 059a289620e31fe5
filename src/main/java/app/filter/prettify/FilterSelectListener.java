/*
 * Callbacks a filter list item uses to report that it was selected or shown on screen.
 */
package app.filter.prettify;

import android.view.View;

import com.yxcorp.gifshow.model.FilterConfig;

public interface FilterSelectListener {
    void onFilterItemSelected(int position, FilterConfig filterConfig, FilterSource filterSource);

    void onFilterItemShown(View view, int position, FilterConfig filterConfig);
}
