package app.detail.interact;

import android.view.View;

/** A tap on the comment bar's @ button picks friends to mention (after a login, when signed out). */
public class AtClickListener implements View.OnClickListener {
    private final CommentEditPresenter presenter;

    public AtClickListener(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onAtClick(view);
    }
}
