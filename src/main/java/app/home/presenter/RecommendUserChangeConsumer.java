/*
 * Passes each user the stream emits to the recommend user presenter.
 */
package app.home.presenter;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The recommended user changed: the button follows it. */
public class RecommendUserChangeConsumer implements Consumer<User> {
    public final RecommendUserPresenter presenter;

    public RecommendUserChangeConsumer(RecommendUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) throws Exception {
        // Any exception thrown here goes back to the Rx stream, because accept declares throws
        // Exception.
        presenter.onUserUpdated(user);
    }
}
