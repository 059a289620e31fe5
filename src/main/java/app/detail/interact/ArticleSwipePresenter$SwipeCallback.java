package app.detail.interact;

import android.app.Activity;

import app.post.swipe.SwipeHelper;

/** A swipe back on the article's page (across it, or from its edge) closes it. */
public class ArticleSwipePresenter$SwipeCallback implements SwipeHelper.Listener {
    private final ArticleSwipePresenter presenter;

    public ArticleSwipePresenter$SwipeCallback(ArticleSwipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSwiped(int direction) {
        Activity activity = presenter.getActivity();
        if (direction == SwipeHelper.DIRECTION_RIGHT && activity != null) {
            activity.finish();
        }
    }
}
