/*
 * Declares an empty FieldInjector subtype that adds no fields or behaviour.
 */
package app.business.coupon;

import app.inject.FieldInjector;

public class CouponBarPresenterInjector extends FieldInjector {
}
