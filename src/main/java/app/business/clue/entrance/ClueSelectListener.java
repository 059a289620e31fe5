/*
 * Links one clue list dialog to the presenter: a clue chosen in that dialog reaches onClueSelected
 * together with the dialog it came from, so the presenter can act on both.
 */
package app.business.clue.entrance;

import com.kwai.framework.model.user.AdBusinessInfo;

import app.business.photo.ClueListDialog;

/** A clue chosen in the clue list. */
public class ClueSelectListener implements ClueListDialog.OnClueSelectListener {
    private final ClueEntrancePresenter presenter;
    private final ClueListDialog dialog;

    public ClueSelectListener(ClueEntrancePresenter presenter, ClueListDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClueSelected(AdBusinessInfo.Clue clue) {
        presenter.onClueSelected(dialog, clue);
    }
}
