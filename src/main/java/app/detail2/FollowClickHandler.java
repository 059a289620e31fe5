package app.detail2;

import android.view.View;

/** A tap on the header's follow button: follows the author. */
public class FollowClickHandler implements View.OnClickListener {
    public final PhotoInfoPresenter presenter;

    public FollowClickHandler(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowClick();
    }
}
