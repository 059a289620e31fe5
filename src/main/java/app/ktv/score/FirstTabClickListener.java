package app.ktv.score;

import android.view.View;

/**
 * A tap on the KTV tuning panel's first tab.
 */
public class FirstTabClickListener implements View.OnClickListener {
    public final KtvTabPresenter presenter;

    public FirstTabClickListener(KtvTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFirstTabClick(view);
    }
}
