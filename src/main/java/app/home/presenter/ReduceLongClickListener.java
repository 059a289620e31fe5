package app.home.presenter;

import android.view.View;

/** A long press on the card where the simple reduce is on: the reduce similar panel. */
public class ReduceLongClickListener implements View.OnLongClickListener {
    public final PhotoNegativeFeedbackPresenter presenter;

    public ReduceLongClickListener(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.onReduceSimilarClick(view);
    }
}
