/*
 * An empty subclass of FieldInjector that inherits all of its behaviour.
 */
package live.gift.fansgroup;

import app.inject.FieldInjector;

class FansGroupInjector extends FieldInjector {
}
