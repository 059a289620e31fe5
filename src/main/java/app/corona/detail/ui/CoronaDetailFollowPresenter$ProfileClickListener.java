package app.corona.detail.ui;

import android.view.View;

/** A tap on the author opens their corona profile. */
public class CoronaDetailFollowPresenter$ProfileClickListener implements View.OnClickListener {
    private final CoronaDetailFollowPresenter presenter;

    public CoronaDetailFollowPresenter$ProfileClickListener(CoronaDetailFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.openAuthorProfile();
    }
}
