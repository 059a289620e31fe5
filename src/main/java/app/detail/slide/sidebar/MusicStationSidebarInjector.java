package app.detail.slide.sidebar;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of MusicStationSidebarPresenter from the objects its page binds.
 */
public class MusicStationSidebarInjector extends FieldInjector {
}
