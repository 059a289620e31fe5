package app.live.recommend;

import android.view.View;

/** The refresh entry shows the next recommended streams. */
public class RefreshClickListener implements View.OnClickListener {
    public final LiveRecommendPart part;

    public RefreshClickListener(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void onClick(View view) {
        part.onRefreshClick(view);
    }
}
