/*
 * Declares no members; everything it does comes from the FieldInjector it extends.
 */
package app.live.audience.recommend;

import app.inject.FieldInjector;

class AudienceInjector extends FieldInjector {
}
