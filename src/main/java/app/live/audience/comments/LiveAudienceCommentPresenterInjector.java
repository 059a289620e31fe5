/*
 * Adds no members, so all behaviour is inherited from FieldInjector.
 */
package app.live.audience.comments;

import app.inject.FieldInjector;

class LiveAudienceCommentPresenterInjector extends FieldInjector {
}
