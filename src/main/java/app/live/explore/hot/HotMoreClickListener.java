package app.live.explore.hot;

import android.content.Intent;
import android.view.View;

import app.live.feed.cover.LiveCoverListActivity;

/** The hot row's "more" entry opens the list of all the streams on. */
public class HotMoreClickListener implements View.OnClickListener {
    public final HotListPresenter presenter;

    public HotMoreClickListener(HotListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), LiveCoverListActivity.class));
    }
}
