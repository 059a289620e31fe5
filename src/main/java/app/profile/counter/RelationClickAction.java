/*
 * A debounced click that calls onFollowingClick for any tapped view, unlike ProfileClickAction,
 * which checks the view's id before choosing a handler.
 */
package app.profile.counter;

import android.view.View;

import app.widget.ClickDebouncer;

/** The profile's fans area tapped: the followers list. */
public class RelationClickAction implements ClickDebouncer.Action {
    private final ProfileUserInfoPresenter presenter;

    public RelationClickAction(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowingClick(view);
    }
}
