/*
 * Feeds a RecyclerView, and a MusicPager through getPagerItem, from a list of Music arrays, each
 * array becoming one vertical column of song rows. Binding rebuilds a column's rows, colours their
 * text by headPicVisible, and marks a play button selected when the shared player is playing that
 * same Music object. A tap pauses that song if it is playing, otherwise posts a MusicTagEvent and
 * plays it.
 */
package app.tag.scroll.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.plugin.tag.model.TagInfo;

import java.util.ArrayList;
import java.util.List;

import app.music.event.MusicTagEvent;
import app.page.tab.BaseFragment;
import app.ui.play.PlayHelper;
import app.widget.pager.MusicPager;
import org.greenrobot.eventbus.EventBus;

/**
 * The verified musician's songs, two a column: each song's name and its play button, which plays it
 * in the card's player (a song already playing pauses instead). The text turns light over a head
 * picture.
 */
public class MusicianSongAdapter extends RecyclerView.Adapter<MusicianSongAdapter.SongsHolder> implements MusicPager.ItemSource {
    public final BaseFragment page;
    public final PlayHelper player;
    public final MagicEmoji.MagicFace magicFace;
    public final TagInfo tagInfo;
    /**
     * Starts empty so counting and binding work before setItems; setItems swaps the list by
     * reference without notifying the adapter, so the caller refreshes it.
     */
    public List<Music[]> items = new ArrayList<>();
    /**
     * Read only while binding, so a change shows on rows bound afterwards.
     */
    public boolean headPicVisible;

    public MusicianSongAdapter(BaseFragment page, PlayHelper player, MagicEmoji.MagicFace magicFace, TagInfo tagInfo) {
        this.page = page;
        this.player = player;
        this.magicFace = magicFace;
        this.tagInfo = tagInfo;
    }

    public void setItems(List<Music[]> items) {
        this.items = items;
    }

    @Override
    public Object getPagerItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SongsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        return new SongsHolder(column);
    }

    @Override
    public void onBindViewHolder(SongsHolder holder, int position) {
        LinearLayout column = (LinearLayout) holder.itemView;
        // Holders are reused, so the previous position's rows are removed before this position's
        // songs are added.
        column.removeAllViews();
        for (Music music : items.get(position)) {
            View row = LayoutInflater.from(column.getContext()).inflate(R.layout.tag_musician_song_item, column, false);
            TextView name = row.findViewById(R.id.musician_song_name);
            name.setText(music.mName);
            // Opaque white over the head picture, otherwise opaque dark grey.
            name.setTextColor(headPicVisible ? 0xFFFFFFFF : 0xFF222222);
            TextView play = row.findViewById(R.id.musician_song_play);
            // Identity comparison: only the very Music object the player holds counts as playing,
            // not an equal copy.
            play.setSelected(player.isPlaying() && player.music == music);
            play.setOnClickListener(view -> {
                // Checked at tap time rather than bind time, so the toggle follows the player's
                // current state even when the row's selected mark is out of date.
                if (player.isPlaying() && player.music == music) {
                    player.pause();
                } else {
                    EventBus.getDefault().post(new MusicTagEvent("MusicianSong"));
                    player.play(music);
                }
            });
            column.addView(row);
        }
    }

    /** A column of songs. */
    public static class SongsHolder extends RecyclerView.ViewHolder {
        public SongsHolder(View itemView) {
            super(itemView);
        }
    }
}
