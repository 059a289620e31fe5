package app.detail.slideplay.nasa;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The friends picked for @ mentions go into the panel's comment box. */
public class SelectFriendsCallback implements ActivityCallback {
    private final CommentBasePresenter presenter;

    public SelectFriendsCallback(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
