package app.detail.similar;

import android.view.View;

/** A tap on the similar photos' change button: the strip reloads. */
public class ChangeButtonClickListener implements View.OnClickListener {
    public final SimilarPhotoPresenter presenter;

    public ChangeButtonClickListener(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onRefreshClick(view);
    }
}
