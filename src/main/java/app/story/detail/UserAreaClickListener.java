package app.story.detail;

import android.view.View;

/** A tap on the user's bar opens their profile. */
public class UserAreaClickListener implements View.OnClickListener {
    private final StoryDetailPresenter presenter;

    public UserAreaClickListener(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onUserInfoClick(view);
    }
}
