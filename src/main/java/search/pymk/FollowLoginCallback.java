package search.pymk;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The sign-in asked for before a follow: the follow is sent once signed in. */
public class FollowLoginCallback implements ActivityCallback {
    private final SearchPymkPresenter presenter;

    public FollowLoginCallback(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
