/*
 * Declares an empty subclass of FieldInjector; all its behaviour is inherited.
 */
package detail.ktvlyric;

import app.inject.FieldInjector;

public class PosterInjector extends FieldInjector {
}
