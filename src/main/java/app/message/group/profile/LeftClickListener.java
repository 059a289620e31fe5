package app.message.group.profile;

import android.view.View;

/** The edit page's back button: leaves, asking first when there are unsaved edits. */
public class LeftClickListener implements View.OnClickListener {
    private final GroupProfileEditPresenter page;

    public LeftClickListener(GroupProfileEditPresenter page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onExitClick(view);
    }
}
