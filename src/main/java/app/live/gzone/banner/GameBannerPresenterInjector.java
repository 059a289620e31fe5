/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.gzone.banner;

import app.inject.FieldInjector;

class GameBannerPresenterInjector extends FieldInjector {
}
