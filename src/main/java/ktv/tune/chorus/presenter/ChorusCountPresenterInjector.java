/*
 * An empty FieldInjector subclass; all of its behavior comes from the base.
 */
package ktv.tune.chorus.presenter;

import app.inject.FieldInjector;

public class ChorusCountPresenterInjector extends FieldInjector {
}
