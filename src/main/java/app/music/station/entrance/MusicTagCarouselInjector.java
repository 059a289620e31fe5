/*
 * Field injector that adds no members of its own to FieldInjector.
 */
package app.music.station.entrance;

import app.inject.FieldInjector;

public class MusicTagCarouselInjector extends FieldInjector {
}
