/*
 * Forwards a tap on the rank card's avatar to the card's listener, handing it the anchor UserInfo
 * taken from the rank info captured at construction.
 */
package live.pk.match.widget;

import android.view.View;

import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoView;

import live.pk.match.model.PkRankAnchorInfoResponse;

/**
 * A tap on the anchor's avatar on the PK rank card.
 */
public class AnchorAvatarClickListener implements View.OnClickListener {
    public final LivePkRankListAnchorInfoView view;
    public final PkRankAnchorInfoResponse.AnchorRankInfo rankInfo;

    public AnchorAvatarClickListener(LivePkRankListAnchorInfoView view, PkRankAnchorInfoResponse.AnchorRankInfo rankInfo) {
        this.view = view;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, and if the card has none the tap is dropped.
        if (view.listener != null) {
            view.listener.onAvatarClick(rankInfo.mAnchorInfo);
        }
    }
}
