package app.business.coupon;

import android.content.DialogInterface;

/** The coupon list dialog closed: the presenter lets go of it. */
public class CouponDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CouponPresenter presenter;

    public CouponDialogDismissListener(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.onDialogDismissed(dialog);
    }
}
