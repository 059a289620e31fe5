/*
 * Forwards a tap on a card's audience action to the card's listener as onAudienceActionClick,
 * passing the anchor user held by the rank info captured at construction.
 */
package live.pk.match.widget;

import android.view.View;

import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoView;

import live.pk.match.model.PkRankAnchorInfoResponse;

/**
 * A viewer taps the action of an anchor's PK rank card.
 */
public class AudienceActionClickListener implements View.OnClickListener {
    public final LivePkRankListAnchorInfoView view;
    public final PkRankAnchorInfoResponse.AnchorRankInfo rankInfo;

    public AudienceActionClickListener(LivePkRankListAnchorInfoView view, PkRankAnchorInfoResponse.AnchorRankInfo rankInfo) {
        this.view = view;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after construction is still reached, and
        // with none the tap does nothing.
        if (view.listener != null) {
            view.listener.onAudienceActionClick(rankInfo.mAnchorInfo);
        }
    }
}
