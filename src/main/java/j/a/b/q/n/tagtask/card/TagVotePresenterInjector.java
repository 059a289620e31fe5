/*
 * Adds nothing to FieldInjector; all its behaviour is inherited.
 */
package j.a.b.q.n.tagtask.card;

import app.inject.FieldInjector;

public class TagVotePresenterInjector extends FieldInjector {
}
