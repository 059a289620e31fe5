/*
 * An empty FieldInjector subtype that inherits all of its behaviour unchanged.
 */
package app.business.coupon;

import app.inject.FieldInjector;

public class CouponInjector extends FieldInjector {
}
