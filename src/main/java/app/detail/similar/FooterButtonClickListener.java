package app.detail.similar;

import android.view.View;

/** A tap on the similar photos' footer button: the strip reloads. */
public class FooterButtonClickListener implements View.OnClickListener {
    public final SimilarPhotoPresenter presenter;

    public FooterButtonClickListener(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRetryClick(view);
    }
}
