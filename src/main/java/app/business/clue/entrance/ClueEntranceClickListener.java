/*
 * Forwards each tap on the view it is set on to the presenter's onClueEntranceClick, passing the
 * tapped view along.
 */
package app.business.clue.entrance;

import android.view.View;

/** A tap on the clue entrance. */
public class ClueEntranceClickListener implements View.OnClickListener {
    private final ClueEntrancePresenter presenter;

    public ClueEntranceClickListener(ClueEntrancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onClueEntranceClick(view);
    }
}
