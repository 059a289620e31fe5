package app.detail.gesture;

/**
 * Shared by a detail page's gesture presenters (the page offers one under
 * "DETAIL_GESTURE_CONFLICT_HELPER") so their gestures can tell each other apart.
 */
public class GestureConflictHelper {
}
