/*
 * Shows each filter group as a plain text tab and keeps one chosen index, which starts at -1 and
 * is shared by taps and selectGroup. A tap records the index, redraws all tabs, then passes the
 * index to onGroupClick. selectGroup picks the tab by both id and name and does not call
 * onGroupClick.
 */
package app.filter.prettify;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.IntConsumer;

import app.model.FilterGroupResponse;

/**
 * The filter panel's group tabs; a tapped tab is chosen and told to onGroupClick.
 */
public class FilterGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FilterGroupResponse.FilterGroup> groups;
    public int selectedPosition = -1;
    public IntConsumer onGroupClick;

    public FilterGroupAdapter(List<FilterGroupResponse.FilterGroup> groups) {
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        tab.setPadding(24, 8, 24, 8);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(groups.get(position).groupName);
        // The chosen tab gets the highlight color and the others the plain one, so each rebind
        // reflects selectedPosition.
        tab.setTextColor(position == selectedPosition ? 0xFFFFD54F : 0xFFBDBDBD);
        tab.setOnClickListener(view -> {
            // Records the position captured at bind time before the redraw, so the tapped tab
            // shows as chosen before the listener runs.
            selectedPosition = position;
            notifyDataSetChanged();
            if (onGroupClick != null) {
                onGroupClick.accept(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public FilterGroupResponse.FilterGroup getItem(int position) {
        return groups.get(position);
    }

    /** Chooses the tab of the group (by id and name). */
    public void selectGroup(int groupId, String groupName) {
        // There is no break, so when several groups match both id and name the last one wins; with
        // no match the previous choice stays.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).groupId == groupId && android.text.TextUtils.equals(groups.get(i).groupName, groupName)) {
                selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }
}
