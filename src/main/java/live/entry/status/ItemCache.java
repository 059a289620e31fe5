package live.entry.status;

import app.inject.FieldInjector;

class ItemCache extends FieldInjector {
}
