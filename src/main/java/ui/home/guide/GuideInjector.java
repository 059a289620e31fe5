package ui.home.guide;

import app.inject.FieldInjector;

/**
 * Fills the injected fields of HomeHotNoviceGuidePresenter.
 */
public class GuideInjector extends FieldInjector {
}
