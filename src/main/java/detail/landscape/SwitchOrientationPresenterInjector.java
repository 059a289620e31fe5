/*
 * Declares an empty subclass of FieldInjector; all its behaviour is inherited.
 */
package detail.landscape;

import app.inject.FieldInjector;

public class SwitchOrientationPresenterInjector extends FieldInjector {
}
