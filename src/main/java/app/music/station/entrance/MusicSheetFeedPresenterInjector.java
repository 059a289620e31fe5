/*
 * Field injector returned by MusicSheetFeedPresenter for the "injector" tag; it adds no members.
 */
package app.music.station.entrance;

import app.inject.FieldInjector;

public class MusicSheetFeedPresenterInjector extends FieldInjector {
}
