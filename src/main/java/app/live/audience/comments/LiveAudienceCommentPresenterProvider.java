/*
 * Adds no members, so all behaviour is inherited from FieldAccessor.
 */
package app.live.audience.comments;

import app.inject.FieldAccessor;

class LiveAudienceCommentPresenterProvider extends FieldAccessor {
}
