/*
 * Dims the coupon row by its status: doBindView keeps the row view, and onBind sets the row's
 * alpha from the injected coupon's mCouponStatus.
 */
package app.business.coupon;

import android.view.View;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's state: a used-up coupon (status 3) shows dimmed. */
public class CouponStatePresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public View rowView;
    @Override
    public void doBindView(View view) {
        rowView = view;
    }

    @Override
    public void onBind() {
        // Status 3 gives an alpha of 0.5; every other status, including 0, shows the row fully
        // opaque.
        rowView.setAlpha(coupon.mCouponStatus == 3 ? 0.5f : 1f);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
