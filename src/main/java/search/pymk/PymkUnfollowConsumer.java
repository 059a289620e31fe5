package search.pymk;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** An unfollow from the row went through: the recommended users close. */
public class PymkUnfollowConsumer implements Consumer<User> {
    private final SearchPymkPresenter presenter;

    public PymkUnfollowConsumer(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        presenter.hidePymk();
    }
}
