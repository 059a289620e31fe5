package app.gamecenter.competition.card;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/**
 * Shows the official account's follow state again when it changes.
 */
public class UserInfoConsumer implements Consumer<User> {
    private final CompetitionCardPresenter presenter;

    public UserInfoConsumer(CompetitionCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.refreshFollow(user);
    }
}
