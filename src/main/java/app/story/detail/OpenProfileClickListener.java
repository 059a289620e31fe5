package app.story.detail;

import android.view.View;

/** A tap on the avatar opens the profile. */
public class OpenProfileClickListener implements View.OnClickListener {
    private final StoryDetailPresenter presenter;

    public OpenProfileClickListener(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onAvatarClick(view);
    }
}
