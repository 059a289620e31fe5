package search.pymk;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** A follow from the row went through: the recommended users may open. */
public class PymkFollowCallback implements Consumer<User> {
    private final SearchPymkPresenter presenter;

    public PymkFollowCallback(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.onUserFollowed(user);
    }
}
