package app.home.presenter;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The card's author changed: its long press is set up again. */
public class UserUpdateConsumer implements Consumer<User> {
    public final PhotoNegativeFeedbackPresenter presenter;

    public UserUpdateConsumer(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        presenter.onUserUpdated(user);
    }
}
