package app.detail2;

import app.inject.FieldInjector;

/** Fills the Inject fields of ItemScrollPresenter from the objects its page binds. */
public class ItemScrollPresenterInjector extends FieldInjector {
}
