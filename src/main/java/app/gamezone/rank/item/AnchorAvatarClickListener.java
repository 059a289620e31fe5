package app.gamezone.rank.item;

import android.view.View;

/**
 * A tap on an anchor's avatar: the anchor's profile opens.
 */
public class AnchorAvatarClickListener implements View.OnClickListener {
    private final AnchorRankViewHolder holder;

    public AnchorAvatarClickListener(AnchorRankViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openUserProfile();
    }
}
