/*
 * As an RxJava consumer, hands each updated author it receives to the follow presenter's
 * onUserUpdated.
 */
package app.corona.detail.ui;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The author changed (a follow made elsewhere). */
public class UserUpdateConsumer implements Consumer<User> {
    private final CoronaDetailFollowPresenter presenter;

    public UserUpdateConsumer(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        presenter.onUserUpdated(user);
    }
}
