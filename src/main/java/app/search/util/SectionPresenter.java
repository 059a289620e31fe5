package app.search.util;

import mvps.presenter.PresenterManager;

/** The presenter of a section of the results, kept by the section's type. */
public class SectionPresenter extends PresenterManager {
}
