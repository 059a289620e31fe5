package app.detail.interact;

import android.app.Activity;

import com.yxcorp.gifshow.widget.SwipeLayout;

/** The article's swipe layout swiped to the right: the page closes. */
public class ArticleSwipedListener implements SwipeLayout.OnSwipedListener {
    private final ArticleSwipePresenter presenter;

    public ArticleSwipedListener(ArticleSwipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRightSwiped() {
        Activity activity = presenter.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
