/*
 * An empty FieldInjector subclass; it declares no members of its own.
 */
package live.audience.base;

import app.inject.FieldInjector;

class AudiencePresenterInjector extends FieldInjector {
}
