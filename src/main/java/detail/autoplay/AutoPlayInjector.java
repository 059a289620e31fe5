/*
 * Declares an empty subclass of FieldInjector; all its behaviour is inherited.
 */
package detail.autoplay;

import app.inject.FieldInjector;

public class AutoPlayInjector extends FieldInjector {
}
