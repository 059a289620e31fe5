package app.gamezone.rank.item;

import android.view.View;

/**
 * A tap on an anchor's row: the anchor's profile opens.
 */
public class AnchorItemClickListener implements View.OnClickListener {
    private final AnchorRankViewHolder holder;

    public AnchorItemClickListener(AnchorRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openUserProfile();
    }
}
