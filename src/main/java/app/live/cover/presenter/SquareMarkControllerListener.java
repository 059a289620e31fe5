package app.live.cover.presenter;

import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;

/** The corner mark of a live square card: a mark whose icons all fail to load leaves no empty box. */
class SquareMarkControllerListener extends BaseControllerListener<Object> {
    private final LiveSquareCoverPresenter presenter;

    SquareMarkControllerListener(LiveSquareCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (presenter.squareMarkView != null) {
            presenter.squareMarkView.setVisibility(View.INVISIBLE);
        }
    }
}
