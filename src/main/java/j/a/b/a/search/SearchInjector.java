/*
 * Adds nothing to FieldInjector; all its behaviour is inherited.
 */
package j.a.b.a.search;

import app.inject.FieldInjector;

public class SearchInjector extends FieldInjector {
}
