/*
 * Adds no members of its own, so it behaves as the FieldAccessor it extends.
 */
package live.gift.audience;

import app.inject.FieldAccessor;

class AudienceGiftPanelProvider extends FieldAccessor {
}
