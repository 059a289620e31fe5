package app.search.longvideo;

import android.view.View;

/** The followed button's tap: not wanting to see the video any more. */
public class RightBtnClickListener implements View.OnClickListener {
    public final LongVideoCardPresenter presenter;

    public RightBtnClickListener(LongVideoCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onCancelSeeClick(view);
    }
}
