/*
 * Forwards each tap on the label to the presenter's onMessageGroupClick, passing the tapped view.
 */
package app.feed.photo.label;

import android.view.View;

/** A tap on the photo's visibility label. */
public class VisibleToFansClickListener implements View.OnClickListener {
    private final VisibleToFansPresenter presenter;

    public VisibleToFansClickListener(VisibleToFansPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onMessageGroupClick(view);
    }
}
