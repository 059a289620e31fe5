package live.gift.audience;

import app.inject.FieldAccessor;

class ItemCache extends FieldAccessor {
}
