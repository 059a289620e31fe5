/*
 * Declares no members; the presenter hands out new instances of it for the injector tag.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import app.inject.FieldInjector;

class MusicSheetInjector extends FieldInjector {
}
