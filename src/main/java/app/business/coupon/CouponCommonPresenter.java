/*
 * Shows the injected coupon's mDesc in the row's coupon_desc text view. doBindView looks up the
 * view once and onBind sets its text, so doBindView must run before onBind.
 */
package app.business.coupon;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's description (what the coupon gives). */
public class CouponCommonPresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public TextView descView;
    @Override
    public void doBindView(View view) {
        descView = view.findViewById(R.id.coupon_desc);
    }

    @Override
    public void onBind() {
        descView.setText(coupon.mDesc);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Asked for the "injector" tag, this returns a new plain FieldInjector each time; any
        // other tag gets null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
