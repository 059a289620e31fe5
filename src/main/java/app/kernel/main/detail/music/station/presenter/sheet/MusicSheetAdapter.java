/*
 * Shows the sheet's songs as plain TextViews, one name per MusicItem. setItems copies the given
 * list into the adapter's own list and redraws every row. Binding reads that copy and the
 * presenter's shared current position to mark the song in view. A tap asks the presenter's view
 * pager to move to the tapped position.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.kernel.main.detail.music.item.MusicItem;

/** The sheet panel's songs, one a name; the song in view is marked, a tap shows that song. */
class MusicSheetAdapter extends RecyclerView.Adapter<MusicSheetAdapter.SongHolder> {
    private final MusicSheetPlayPresenter presenter;
    private final List<MusicItem> items = new ArrayList<>();

    MusicSheetAdapter(MusicSheetPlayPresenter presenter, Object options) {
        this.presenter = presenter;
    }

    /**
     * The caller's list is copied, not kept, so later changes to it show only after the next
     * setItems call.
     */
    public void setItems(List<MusicItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setPadding(24, 16, 24, 16);
        return new SongHolder(name);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        TextView name = (TextView) holder.itemView;
        name.setText(items.get(position).getName());
        // Both the selected state and the colour follow the host's currentPosition at bind time,
        // so a change of the current song shows only after the row is bound again.
        name.setSelected(position == presenter.musicStationAdapterHost.currentPosition);
        name.setTextColor(position == presenter.musicStationAdapterHost.currentPosition ? 0xFFFF5000 : 0xFFFFFFFF);
        // The tap does nothing while the presenter has no view pager.
        name.setOnClickListener(view -> {
            if (presenter.viewPager != null) {
                presenter.viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        SongHolder(View itemView) {
            super(itemView);
        }
    }
}
