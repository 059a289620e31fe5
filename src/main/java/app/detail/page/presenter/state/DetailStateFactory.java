package app.detail.page.presenter.state;

import androidx.fragment.app.Fragment;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import app.detail.state.DetailViewState;

/** A list detail page's view state, made fresh for each page. */
public final class DetailStateFactory {
    private DetailStateFactory() {
    }

    public static DetailViewState create(PhotoDetailActivity activity, Fragment fragment) {
        return new DetailViewState();
    }
}
