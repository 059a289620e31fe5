/*
 * Adds nothing to FieldInjector; all its behaviour is inherited.
 */
package app.search.longvideo;

import app.inject.FieldInjector;

public class LongVideoInjector extends FieldInjector {
}
