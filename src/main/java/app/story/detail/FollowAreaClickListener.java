package app.story.detail;

import android.view.View;

/** A tap on follow follows the story's user. */
public class FollowAreaClickListener implements View.OnClickListener {
    private final StoryDetailPresenter presenter;

    public FollowAreaClickListener(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onReportClick(view);
    }
}
