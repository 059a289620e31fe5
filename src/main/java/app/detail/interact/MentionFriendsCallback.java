package app.detail.interact;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The friends picked to mention go to the article's comment bar. */
public class MentionFriendsCallback implements ActivityCallback {
    private final CommentEditPresenter presenter;

    public MentionFriendsCallback(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
