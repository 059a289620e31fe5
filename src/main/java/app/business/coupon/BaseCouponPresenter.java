/*
 * Base for coupon presenters that receive coupon updates through a shared injected set of
 * listeners. onBind adds this presenter's single listener to the set and onUnbind removes it, so a
 * subclass gets onCouponUpdated only while bound. It also gives helpers that read a coupon's bar
 * type and element count, and it registers its injector by class for the injector framework.
 */
package app.business.coupon;

import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.business.listener.CouponInfoUpdateListener;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseCouponPresenter extends PresenterManager implements InjectorProvider {
    // 优惠券数据
    public AdBusinessInfo.CouponInfo couponInfo;
    // 优惠券信息更新监听 Set
    @Inject("BUSINESS_COUPON_INFO_UPDATE_LISTENERS")
    public Set<CouponInfoUpdateListener> couponListeners;
    // 优惠券信息数据 Set Listener
    public CouponInfoUpdateListener couponListener = new CouponUpdateListener(this);

    public abstract void onCouponUpdated(AdBusinessInfo.CouponInfo couponInfo);

    @Override
    public void onBind() {
        couponListeners.add(couponListener);
    }

    @Override
    public void onUnbind() {
        couponListeners.remove(couponListener);
    }

    /**
     * A null coupon bar gives false, and only bar type 2 counts as a web bar.
     */
    public boolean isWebCouponBar(AdBusinessInfo.CouponInfo couponInfo) {
        AdBusinessInfo.AdCouponBar adCouponBar = couponInfo.mAdCouponBar;
        return adCouponBar != null && adCouponBar.mType == 2;
    }

    /**
     * A null coupon or a null element array counts as 0 elements. For example, an array of three
     * elements gives 3.
     */
    public int getCouponElementCount() {
        return couponInfo != null && couponInfo.mAdCouponElements != null
                ? couponInfo.mAdCouponElements.length : 0;
    }

    @Override // InjectorProvider
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new BaseCouponInjector();
        }
        return null;
    }

    /**
     * The map always holds a BaseCouponPresenter.class key: an injector for the tag "injector",
     * null for any other tag. Subclasses build on this map.
     */
    @Override // InjectorProvider
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectHashMap = new HashMap<>();
        if (tag.equals("injector")) {
            BaseCouponInjector injector = new BaseCouponInjector();
            objectHashMap.put(BaseCouponPresenter.class, injector);
            return objectHashMap;
        }

        objectHashMap.put(BaseCouponPresenter.class, null);
        return objectHashMap;
    }
}
