package app.story.detail;

import android.view.View;

/** A tap on the user's area opens their profile. */
public class InfoAreaClickListener implements View.OnClickListener {
    private final StoryDetailPresenter presenter;

    public InfoAreaClickListener(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onUserInfoClick(view);
    }
}
