package app.core.main.detail.musicstation.list.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

/** The music station panel's strip: each song by its name (its caption when it has none). */
public class MusicStationPanelAdapter extends RecyclerView.Adapter<MusicStationPanelAdapter.SongHolder> {
    private List<QPhoto> list = new ArrayList<>();

    public static class SongHolder extends RecyclerView.ViewHolder {
        public SongHolder(TextView itemView) {
            super(itemView);
        }
    }

    /** The songs it shows: the list itself, so the list's later pages show after notifyDataSetChanged. */
    public void setList(List<QPhoto> list) {
        this.list = list;
    }

    public QPhoto getItem(int position) {
        return list.get(position);
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setPadding(24, 12, 24, 12);
        name.setTextColor(0xFFFFFFFF);
        return new SongHolder(name);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        QPhoto song = list.get(position);
        Music music = song.getMusic();
        ((TextView) holder.itemView).setText(music != null && music.mName != null ? music.mName : song.getCaption());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
