package app.home.presenter;

import android.view.View;

/**
 * A tap on a feed card's more button opens the reduce panel.
 */
public class PhotoReduceClickListener implements View.OnClickListener {
    public final PhotoReducePresenter presenter;

    public PhotoReduceClickListener(PhotoReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onReduceSimilarClick(view);
    }
}
