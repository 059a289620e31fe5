/*
 * Declares no members, so it behaves exactly as FieldAccessor.
 */
package app.live.audience.highlight;

import app.inject.FieldAccessor;

class AudienceHighlightPresenterProvider extends FieldAccessor {
}
