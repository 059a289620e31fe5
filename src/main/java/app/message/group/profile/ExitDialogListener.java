package app.message.group.profile;

import android.content.DialogInterface;

/** The exit question's positive button: leaves the page, dropping the edits. */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    private final GroupProfileEditPresenter page;

    public ExitDialogListener(GroupProfileEditPresenter page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.exitPage();
    }
}
