/*
 * Puts an injected coupon's title into the row's title view. doBindView finds the view and onBind,
 * which must come after it, sets coupon.mTitle as its text.
 */
package app.business.coupon2;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's title. */
public class CouponItemBasePresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public TextView titleView;
    @Override
    public void doBindView(View view) {
        titleView = view.findViewById(R.id.coupon_title);
    }

    @Override
    public void onBind() {
        titleView.setText(coupon.mTitle);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a fresh FieldInjector each time; other tags
        // return null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
