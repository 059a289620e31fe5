package app.profile.menu;

import android.content.DialogInterface;

/** The more menu's item taps, handed to its presenter by item id. */
public class MenuItemListener implements DialogInterface.OnClickListener {
    private final ProfileMorePresenter presenter;

    public MenuItemListener(ProfileMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        presenter.onMenuItemClick(dialog, id);
    }
}
