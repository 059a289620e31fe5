package app.profile.business;

import android.view.View;

/** The coupon list's more row: logs the tap and folds or unfolds the list. */
public class MoreClickListener implements View.OnClickListener {
    public final CouponPresenter presenter;

    public MoreClickListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.reportMoreClick();
        presenter.updateExpanded(!presenter.expanded, true);
    }
}
