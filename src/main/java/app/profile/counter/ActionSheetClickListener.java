package app.profile.counter;

import android.content.DialogInterface;

/** The profile header's sheet (copy ID, edit): hands the item tapped to its presenter. */
public class ActionSheetClickListener implements DialogInterface.OnClickListener {
    private final ProfileUserInfoPresenter presenter;

    public ActionSheetClickListener(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.onMenuClick(dialog, which);
    }
}
