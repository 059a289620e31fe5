/*
 * Declares an empty FieldAccessor subclass that adds no members.
 */
package app.live.comments;

import app.inject.FieldAccessor;

class LiveCommentsPresenterProvider extends FieldAccessor {
}
