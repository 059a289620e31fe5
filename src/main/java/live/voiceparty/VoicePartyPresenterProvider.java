/*
 * An empty subclass of FieldAccessor that adds nothing to what it inherits.
 */
package live.voiceparty;

import app.inject.FieldAccessor;

class VoicePartyPresenterProvider extends FieldAccessor {
}
