/*
 * Adds nothing to FieldInjector; all its behaviour is inherited.
 */
package j.a.b.q.n.tagtask;

import app.inject.FieldInjector;

public class TagTaskPresenterInjector extends FieldInjector {
}
