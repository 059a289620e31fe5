/*
 * Shows a musician's songs as rows of up to three song labels and drives one shared PlayHelper
 * from taps on them. Each entry of items is one row's array of songs, and a song's logged index
 * counts across rows as row times three plus its place in the row. The adapter rebinds every row
 * whenever the helper starts or pauses, so the song that plays is the one marked selected.
 */
package app.music.station;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.music.event.MusicTagEvent;
import app.page.tab.BaseFragment;
import app.ui.play.PlayHelper;

/**
 * A musician's songs on a music tag's page, in columns of up to three (each item is one column):
 * a tap on a song plays it, and a tap on the song that plays pauses it. Starting a song tells the
 * page's other players to stop (MusicTagEvent "MusicianSong").
 */
public class MusicianSongAdapter extends RecyclerView.Adapter<MusicianSongAdapter.RowHolder> {
    public final BaseFragment fragment;
    public final MusicStationModel model;
    public final PlayHelper playHelper;
    public final int tagPageSource;
    public final MagicEmoji.MagicFace magicFace;
    /**
     * Starts empty, so nothing shows until setItems is called. With more than three songs in an
     * array, the logged indexes of neighbouring rows would overlap.
     */
    public List<Music[]> items = new ArrayList<>();

    public MusicianSongAdapter(BaseFragment fragment, MusicStationModel model, PlayHelper playHelper, int tagPageSource,
            MagicEmoji.MagicFace magicFace) {
        this.fragment = fragment;
        this.model = model;
        this.playHelper = playHelper;
        this.tagPageSource = tagPageSource;
        this.magicFace = magicFace;
        // Redraws on every start or pause the helper reports, including ones not caused by taps in
        // this adapter.
        playHelper.listeners.add(new PlayHelper.PlayHelperListener() {
            @Override
            public void onStart(Music music) {
                notifyDataSetChanged();
            }

            @Override
            public void onPause(Music music) {
                notifyDataSetChanged();
            }
        });
    }

    public void setItems(List<Music[]> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.musician_song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Song views are rebuilt on each bind because a recycled row may have held a different
        // number of songs.
        row.removeAllViews();
        Music[] musics = items.get(position);
        for (int i = 0; i < musics.length; i++) {
            Music music = musics[i];
            // Example: the third song of row 2 gets index 2 * 3 + 2 = 8.
            int index = position * 3 + i;
            TextView song = (TextView) LayoutInflater.from(row.getContext()).inflate(R.layout.musician_song_item, row, false);
            song.setText(music.mName);
            // Compares by reference, so only the exact Music object handed to play is highlighted.
            song.setSelected(music == playHelper.music && playHelper.isPlaying());
            song.setOnClickListener(v -> onSongClick(music, index));
            row.addView(song);
        }
    }

    public void onSongClick(Music music, int index) {
        if (music == playHelper.music && playHelper.isPlaying()) {
            playHelper.pause();
        } else {
            // The event goes out before playback starts, so listeners that pause on it act first.
            EventBus.getDefault().post(new MusicTagEvent("MusicianSong"));
            playHelper.play(music);
            MusicStationStat.INSTANCE.logMusicPlay(model.info, music, index, tagPageSource);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
