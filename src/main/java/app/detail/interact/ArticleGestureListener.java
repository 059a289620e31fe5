package app.detail.interact;

import app.post.gesture.GestureListener;

/** The article page's swipe back, as its gesture detector's listeners hear it: the page closes. */
public class ArticleGestureListener extends GestureListener {
    public ArticleGestureListener(ArticleSwipePresenter presenter) {
        super(() -> {
            if (presenter.getActivity() != null) {
                presenter.getActivity().finish();
            }
        });
    }
}
