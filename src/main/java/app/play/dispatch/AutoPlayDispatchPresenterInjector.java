/*
 * Adds no members to FieldInjector, so all injection behaviour comes from the parent.
 */
package app.play.dispatch;

import app.inject.FieldInjector;

public class AutoPlayDispatchPresenterInjector extends FieldInjector {
}
