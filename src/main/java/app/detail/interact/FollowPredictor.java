package app.detail.interact;

import com.yxcorp.gifshow.detail.helper.FollowView;

/** The article's follow button reads "Following" while the signed-in user follows its author. */
public class FollowPredictor implements FollowView.FollowPredict {
    private final FollowPresenter presenter;

    public FollowPredictor(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isFollowed() {
        return presenter.isFollowEnabled(null);
    }
}
