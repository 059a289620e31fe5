package app.detail.interact;

import android.view.View;

/** A tap on the article's follow button follows its author (after a login, when signed out). */
public class FollowClickListener implements View.OnClickListener {
    private final FollowPresenter presenter;

    public FollowClickListener(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.needLoginCallback = true;
        presenter.doFollow(false);
    }
}
