package app.detail.interact;

import android.content.Intent;

import app.base.result.callback.ActivityCallback;

/** The friends picked to mention go to the article's comment bar. */
public class ItemCache implements ActivityCallback {
    private final CommentEditPresenter presenter;

    public ItemCache(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
