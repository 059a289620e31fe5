package app.home.presenter;

import android.view.View;

/** The card's feedback tag was tapped: the reduce panel opens. */
public class FeedTagClickListener implements View.OnClickListener {
    public final PhotoNegativeFeedbackPresenter presenter;

    public FeedTagClickListener(PhotoNegativeFeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onMoreClick(view);
    }
}
