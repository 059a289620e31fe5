/*
 * Declares no members of its own, so it behaves exactly as FieldInjector does.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import app.inject.FieldInjector;

class FreeTrafficInjector extends FieldInjector {
}
