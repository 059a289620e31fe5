package app.story.detail.video;

import android.view.View;

/** A tap on retry plays the moment again. */
public class RetryClickListener implements View.OnClickListener {
    private final StoryVideoPresenter presenter;

    public RetryClickListener(StoryVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRetryClick(view);
    }
}
