package app.common.core.corona.profile;

import android.view.View;

/** A tap on the header's avatar, name or description takes the list back to its top. */
public class ProfileClickListener implements View.OnClickListener {
    private final CoronaProfileHeaderPresenter presenter;

    public ProfileClickListener(CoronaProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.listView.smoothScrollToPosition(0);
    }
}
