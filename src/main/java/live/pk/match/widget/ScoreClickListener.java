package live.pk.match.widget;

import android.view.View;

import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoView;

/**
 * A tap on the score (its label or detail icon) of the PK rank card.
 */
public class ScoreClickListener implements View.OnClickListener {
    public final LivePkRankListAnchorInfoView view;

    public ScoreClickListener(LivePkRankListAnchorInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onScoreDetailClick();
        }
    }
}
