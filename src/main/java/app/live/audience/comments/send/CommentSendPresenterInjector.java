/*
 * Declares no members, so it behaves exactly as FieldInjector.
 */
package app.live.audience.comments.send;

import app.inject.FieldInjector;

class CommentSendPresenterInjector extends FieldInjector {
}
