/*
 * An empty subclass of FieldInjector that adds no behaviour of its own.
 */
package live.voiceparty;

import app.inject.FieldInjector;

class VoicePartyPresenterInjector extends FieldInjector {
}
