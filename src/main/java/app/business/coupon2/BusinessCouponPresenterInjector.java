package app.business.coupon2;

import app.inject.FieldInjector;

/** BusinessCouponPresenter's injector. */
public class BusinessCouponPresenterInjector extends FieldInjector {
}
