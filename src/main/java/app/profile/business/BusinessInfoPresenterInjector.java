/*
 * Extends FieldInjector without adding or changing any member.
 */
package app.profile.business;

import app.inject.FieldInjector;

public class BusinessInfoPresenterInjector extends FieldInjector {
}
