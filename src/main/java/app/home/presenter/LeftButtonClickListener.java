package app.home.presenter;

import android.view.View;

/** A tap on the top bar's left button opens the home's side menu. */
public class LeftButtonClickListener implements View.OnClickListener {
    public final HomeTopBarPresenter presenter;

    public LeftButtonClickListener(HomeTopBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onSetClick(view);
    }
}
