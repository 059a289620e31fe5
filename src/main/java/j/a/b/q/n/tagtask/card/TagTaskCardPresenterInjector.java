package j.a.b.q.n.tagtask.card;

import app.inject.FieldInjector;

/** The injector of the task cards. */
public class TagTaskCardPresenterInjector extends FieldInjector {
}
