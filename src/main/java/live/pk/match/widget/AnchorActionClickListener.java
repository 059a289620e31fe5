package live.pk.match.widget;

import android.view.View;

import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoView;

/**
 * The anchor taps the action of their own PK rank card.
 */
public class AnchorActionClickListener implements View.OnClickListener {
    public final LivePkRankListAnchorInfoView view;

    public AnchorActionClickListener(LivePkRankListAnchorInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onAnchorActionClick();
        }
    }
}
