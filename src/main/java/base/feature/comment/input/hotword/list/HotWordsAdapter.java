/*
 * Shows words as padded text rows. setList copies the given words into the adapter's own list and
 * redraws every row. Each row's click reads hotWordClickListener when tapped, so the listener can
 * be set or replaced after rows are bound.
 */
package base.feature.comment.input.hotword.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The row of hot words over a comment editor; a tap hands the word to hotWordClickListener. */
public class HotWordsAdapter extends RecyclerView.Adapter<HotWordsAdapter.HotWordHolder> {

    public interface OnHotWordClickListener {
        void onHotWordClick(String word);
    }

    public OnHotWordClickListener hotWordClickListener;
    public final List<String> words = new ArrayList<>();

    /**
     * Clears first, so this replaces rather than appends; the list passed in must not be null.
     */
    public void setList(List<String> list) {
        words.clear();
        words.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public HotWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 8, 24, 8);
        return new HotWordHolder(view);
    }

    @Override
    public void onBindViewHolder(HotWordHolder holder, int position) {
        String word = words.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(word);
        // The word is captured at each bind, so a recycled row always reports the word of its
        // latest position.
        view.setOnClickListener(v -> {
            if (hotWordClickListener != null) {
                hotWordClickListener.onHotWordClick(word);
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public static class HotWordHolder extends RecyclerView.ViewHolder {
        public HotWordHolder(TextView view) {
            super(view);
        }
    }
}
