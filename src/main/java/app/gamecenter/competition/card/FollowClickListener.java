/*
 * Forwards a tap on the view to the presenter's follow handler, passing along the user fixed at
 * construction and the tapped view.
 */
package app.gamecenter.competition.card;

import android.view.View;

import com.kwai.framework.model.user.User;

/**
 * The follow button of the competition's official account.
 */
public class FollowClickListener implements View.OnClickListener {
    private final CompetitionCardPresenter presenter;
    private final User user;

    public FollowClickListener(CompetitionCardPresenter presenter, User user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        presenter.onFollowClick(user, v);
    }
}
