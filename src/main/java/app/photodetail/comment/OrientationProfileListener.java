package app.photodetail.comment;

import android.view.View;

import app.slide.profile.SlideProfileListener;

/** The comment bar steps aside while the author's profile slides over the photo. */
public class OrientationProfileListener extends SlideProfileListener {
    public final OrientationCommentPresenter presenter;

    public OrientationProfileListener(OrientationCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(States previousState, States state, float percentage) {
        presenter.inflatedView.setVisibility(state == States.SHOWN ? View.GONE : View.VISIBLE);
    }
}
