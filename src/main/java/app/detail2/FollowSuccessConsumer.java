package app.detail2;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The author followed: the header's follow button goes, and stays gone for this photo. */
public class FollowSuccessConsumer implements Consumer<User> {
    public final PhotoInfoPresenter presenter;

    public FollowSuccessConsumer(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(User user) {
        presenter.updateFollowButton();
        presenter.setFollowChecked(true);
    }
}
