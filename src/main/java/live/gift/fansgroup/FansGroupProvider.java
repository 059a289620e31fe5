/*
 * An empty subclass of FieldAccessor that inherits all of its behaviour.
 */
package live.gift.fansgroup;

import app.inject.FieldAccessor;

class FansGroupProvider extends FieldAccessor {
}
