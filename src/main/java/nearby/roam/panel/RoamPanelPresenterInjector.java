package nearby.roam.panel;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of RoamPanelPresenter.
 */
public class RoamPanelPresenterInjector extends FieldInjector {
}
