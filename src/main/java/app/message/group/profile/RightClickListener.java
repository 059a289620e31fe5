/*
 * Forwards every click on its view to the held page's onSaveClick, passing the clicked view along.
 */
package app.message.group.profile;

import android.view.View;

/** The edit page's save button. */
public class RightClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each click reaches the same page.
     */
    private final GroupProfileEditPresenter page;

    public RightClickListener(GroupProfileEditPresenter page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onSaveClick(view);
    }
}
