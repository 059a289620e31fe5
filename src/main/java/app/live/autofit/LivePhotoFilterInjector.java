/*
 * Declares nothing itself; all behaviour is inherited from FieldInjector.
 */
package app.live.autofit;

import app.inject.FieldInjector;

class LivePhotoFilterInjector extends FieldInjector {
}
