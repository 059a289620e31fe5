package app.home.local;

import android.view.View;

/** A tap on the local tab's hint is a tap on the tab. */
public class TabClickListener implements View.OnClickListener {
    public final LocalTabPresenter presenter;

    public TabClickListener(LocalTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.localRadioButton.performClick();
    }
}
