/*
 * An empty subclass of FieldAccessor that adds no members of its own.
 */
package app.live.core.show.voiceparty.theater.tab;

import app.inject.FieldAccessor;

class VoicePartyTheaterPresenterProvider extends FieldAccessor {
}
