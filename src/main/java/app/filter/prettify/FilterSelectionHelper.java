/*
 * Links the group tabs to the filter list. The constructor installs onGroupClick on the group
 * adapter, replacing any listener set earlier. Each tap then scrolls the config view's list so
 * that the first non-empty filter of that group sits in the middle.
 */
package app.filter.prettify;

import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.prettify.v4.magic.filter.PrettifyConfigView;
import com.yxcorp.gifshow.widget.ScrollToCenterRecyclerView;

/**
 * Joins the filter panel's group tabs to its filters: a tapped tab brings its group's first filter
 * to the middle of the list.
 */
public class FilterSelectionHelper {
    public final PrettifyConfigView configView;
    public final FilterAdapter filterAdapter;
    public final ScrollToCenterRecyclerView groupRecyclerView;
    public final FilterGroupAdapter groupAdapter;

    public FilterSelectionHelper(PrettifyConfigView configView, FilterAdapter filterAdapter,
            ScrollToCenterRecyclerView groupRecyclerView, FilterGroupAdapter groupAdapter) {
        this.configView = configView;
        this.filterAdapter = filterAdapter;
        this.groupRecyclerView = groupRecyclerView;
        this.groupAdapter = groupAdapter;
        groupAdapter.onGroupClick = position -> {
            int groupId = groupAdapter.getItem(position).groupId;
            // Scans in list order and stops at the first match. The empty filter is skipped, and a
            // group with no filters leaves the list where it is.
            for (int i = 0; i < filterAdapter.items.size(); i++) {
                FilterConfig config = filterAdapter.items.get(i);
                if (!config.isEmptyFilter() && config.getGroupId() == groupId) {
                    configView.recyclerView.scrollToCenter(i);
                    return;
                }
            }
        };
    }
}
