package app.filter.prettify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter panel's filters, one cell each; a tapped filter is chosen and applied. The chosen one
 * (selectedPosition) and the applied one (appliedPosition) are -1 when there is none.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FilterConfig> items;
    public FilterSelectListener listener;
    /** The filters whose resources are on the device; the others show dimmed. */
    public List<FilterConfig> availableConfigs = new ArrayList<>();
    public int selectedPosition = -1;
    public int appliedPosition = -1;

    public FilterAdapter(List<FilterConfig> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterConfig config = items.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(config.getDisplayName());
        cell.setSelected(position == selectedPosition);
        cell.setTextColor(position == selectedPosition ? 0xFFFFD54F : 0xFFFFFFFF);
        cell.setAlpha(FilterItems.isUsable(config) ? 1f : 0.5f);
        cell.setOnClickListener(view -> select(config, FilterSource.FILTER, true));
        if (listener != null) {
            listener.onFilterItemShown(cell, position, config);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FilterConfig getItem(int position) {
        return items.get(position);
    }

    public FilterConfig findById(int filterId) {
        for (FilterConfig config : items) {
            if (config.mFilterId == filterId) {
                return config;
            }
        }
        return null;
    }

    public FilterConfig getSelectedConfig() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    /** Marks the filter chosen, without applying it. */
    public void select(FilterConfig config) {
        select(config, FilterSource.FILTER, false);
    }

    /** Marks the filter chosen; apply: the listener applies it. */
    public void select(FilterConfig config, FilterSource source, boolean apply) {
        FilterConfig item = findById(config.mFilterId);
        selectedPosition = item == null ? -1 : items.indexOf(item);
        if (apply) {
            appliedPosition = selectedPosition;
            if (listener != null) {
                listener.onFilterItemSelected(selectedPosition, item == null ? config : item, source);
            }
        }
        notifyDataSetChanged();
    }

    /** Marks none chosen; the listener applies the empty filter (none), as the panel's clear button asks. */
    public void clearSelection() {
        selectedPosition = -1;
        appliedPosition = -1;
        if (listener != null) {
            listener.onFilterItemSelected(-1, FilterConfig.getEmpty(), FilterSource.FILTER);
        }
        notifyDataSetChanged();
    }
}
