package app.home.presenter;

import android.view.View;

/** A long press on a card with no reasons: the page's own reduce listener takes it. */
public class TouchLongClickListener implements View.OnLongClickListener {
    public final PhotoNegativeFeedbackPresenter presenter;

    public TouchLongClickListener(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.onReduceFeedback(view);
    }
}
