package app.live.audience.play;

import app.inject.FieldAccessor;

/**
 * The play config presenter's provider: it offers the room its play config service.
 */
class LivePlayConfigPresenterProvider extends FieldAccessor {
}
