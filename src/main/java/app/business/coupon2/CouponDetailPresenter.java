/*
 * Shows the row's coupon_detail_button only when the injected coupon has a url. doBindView finds
 * the button, and onBind hides it for a null or empty mUrl.
 */
package app.business.coupon2;

import android.view.View;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's detail button: shown when the coupon has a page. */
public class CouponDetailPresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public View detailButton;
    @Override
    public void doBindView(View view) {
        detailButton = view.findViewById(R.id.coupon_detail_button);
    }

    @Override
    public void onBind() {
        // GONE rather than INVISIBLE, so the hidden button takes no room in the row's layout.
        detailButton.setVisibility(coupon.mUrl == null || coupon.mUrl.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
