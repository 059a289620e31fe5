/*
 * Shows an injected coupon's extra text in its row and hides that line when the text is null or
 * empty. doBindView finds the view, so it must run before onBind, which reads it.
 */
package app.business.coupon2;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifmaker.R;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A coupon row's extra line (its terms), gone when it has none. */
public class CouponExtraPresenter extends PresenterManager {
    @Inject
    public AdBusinessInfo.Coupon coupon;
    public TextView extraView;
    @Override
    public void doBindView(View view) {
        extraView = view.findViewById(R.id.coupon_extra);
    }

    @Override
    public void onBind() {
        extraView.setText(coupon.mExtra);
        // The text is set before this check, so a hidden line still holds whatever mExtra was, and
        // an empty string hides it just as null does.
        extraView.setVisibility(coupon.mExtra == null || coupon.mExtra.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an object, a new FieldInjector on each call; any other
        // tag gets null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
