/*
 * An empty subclass of FieldInjector that adds no members of its own.
 */
package app.live.core.show.voiceparty.theater.tab;

import app.inject.FieldInjector;

class VoicePartyTheaterPresenterInjector extends FieldInjector {
}
