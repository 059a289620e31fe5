/*
 * Adds no members of its own, so it behaves as the FieldInjector it extends.
 */
package live.gift.audience;

import app.inject.FieldInjector;

class AudienceInjector extends FieldInjector {
}
