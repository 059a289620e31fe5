package app.gamezone.rank.item;

import android.view.ViewGroup;

import com.kuaishou.gamezone.model.response.GzoneAnchorRankResponse;
import com.smile.gifmaker.R;

import java.util.ArrayList;

import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.post.ResourceHelper;

/**
 * The rows of a game's hot anchors, their place given to each row as "ADAPTER_POSITION".
 */
public class AnchorRankAdapter extends RecyclerPageAdapter<GzoneAnchorRankResponse.UserInfo> {
    /** The padding of a top three anchor's avatar inside its rank background. */
    public static final int avatarPadding = ResourceHelper.dpToPx(2.0F);
    /** Where the profiles opened from the rank come from. */
    public final String source;

    public AnchorRankAdapter(String source) {
        this.source = source;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.gzone_anchor_rank_item, false),
                new AnchorRankViewHolder(this));
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        ArrayList<Object> items = new ArrayList<>();
        items.add(new TaggedObject("ADAPTER_POSITION", position));
        return items;
    }
}
