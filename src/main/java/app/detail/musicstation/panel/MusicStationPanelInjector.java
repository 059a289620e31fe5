package app.detail.musicstation.panel;

import app.inject.FieldInjector;

/**
 * Fills the Inject fields of MusicStationPanelPresenter from the objects its page binds.
 */
public class MusicStationPanelInjector extends FieldInjector {
}
