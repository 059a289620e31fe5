/*
 * A FieldInjector subtype with no members of its own; it behaves exactly as its parent.
 */
package app.business.coupon;

import app.inject.FieldInjector;

public class BaseCouponInjector extends FieldInjector {
}
