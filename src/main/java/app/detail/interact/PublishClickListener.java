package app.detail.interact;

import android.view.View;

/** A tap on the comment bar's send button sends the draft an editor left there. */
public class PublishClickListener implements View.OnClickListener {
    private final CommentEditPresenter presenter;

    public PublishClickListener(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onPublishClick(view);
    }
}
