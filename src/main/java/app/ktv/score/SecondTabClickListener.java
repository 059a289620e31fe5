package app.ktv.score;

import android.view.View;

/**
 * A tap on the KTV tuning panel's second tab.
 */
public class SecondTabClickListener implements View.OnClickListener {
    public final KtvTabPresenter presenter;

    public SecondTabClickListener(KtvTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onSecondTabClick(view);
    }
}
