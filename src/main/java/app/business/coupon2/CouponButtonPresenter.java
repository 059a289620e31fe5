/*
 * Shows or hides the row's coupon_ad_button according to the injected coupon. doBindView finds the
 * view once, and onBind sets it to GONE when mAdButton is null, so the row closes up the space.
 */
package app.business.coupon2;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's button: gone when the coupon has none. */
public class CouponButtonPresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public TextView buttonView;
    @Override
    public void doBindView(View view) {
        buttonView = view.findViewById(R.id.coupon_ad_button);
    }

    @Override
    public void onBind() {
        buttonView.setVisibility(coupon.mAdButton == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The "injector" tag yields a fresh FieldInjector on every call; other tags yield null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
