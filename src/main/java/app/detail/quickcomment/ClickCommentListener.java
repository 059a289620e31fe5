package app.detail.quickcomment;

import android.view.View;

import com.smile.gifmaker.R;

/** The card's comment box: opens the page's comment editor, as its comment bar does. */
public class ClickCommentListener implements com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView.OnClickCommentListener {
    private final QuickCommentPresenter presenter;

    public ClickCommentListener(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClickComment(View view) {
        View bar = presenter.getActivity() == null ? null : presenter.getActivity().findViewById(R.id.comment_bar);
        if (bar != null) {
            bar.performClick();
        }
    }
}
