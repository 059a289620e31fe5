/*
 * A FieldInjector subclass with no members beyond those inherited.
 */
package app.profile.business;

import app.inject.FieldInjector;

public class CouponPresenterInjector extends FieldInjector {
}
