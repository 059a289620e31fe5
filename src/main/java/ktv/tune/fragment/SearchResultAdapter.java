package ktv.tune.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.music.utils.CloudMusicHelper;

import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import ktv.tune.model.MelodyItemModel;

/**
 * The songs of a song list (or of a search): each with its play button, which plays it through
 * the list's player, and its sing button.
 */
public class SearchResultAdapter extends RecyclerPageAdapter<MelodyItemModel> {
    public final boolean search;
    public final CloudMusicHelper cloudMusicHelper;
    /** The position of the song that played last, -1 for none. */
    public int position = -1;
    public int playingPosition = -1;

    public SearchResultAdapter(boolean search, CloudMusicHelper cloudMusicHelper) {
        this.search = search;
        this.cloudMusicHelper = cloudMusicHelper;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ktv_melody_item, parent, false);
        return new PresenterViewHolder(view, new MelodyItemPresenter(this));
    }

    /** Shows the song at the position again (its play state). */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** The play button of the song at the position was tapped. */
    public void onPlayClicked(int position, MelodyItemModel item) {
        int last = playingPosition;
        cloudMusicHelper.toggle(position, item.mMusic);
        playingPosition = cloudMusicHelper.playingPosition;
        this.position = position;
        if (last >= 0 && last != position) {
            notifyItemChanged(last);
        }
        notifyItemChanged(position);
    }
}
