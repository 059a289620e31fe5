/*
 * Declares no members, so it behaves exactly as FieldInjector.
 */
package app.live.audience.highlight;

import app.inject.FieldInjector;

class AudienceHighlightPresenterInjector extends FieldInjector {
}
