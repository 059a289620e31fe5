package app.moment.scroll;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of MomentScrollPresenter.
 */
public class ScrollInjector extends FieldInjector {
}
