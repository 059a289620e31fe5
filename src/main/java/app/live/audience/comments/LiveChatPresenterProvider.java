/*
 * LiveChatPresenter returns a new instance of this for the provider tag.
 */
package app.live.audience.comments;

import app.inject.FieldAccessor;

class LiveChatPresenterProvider extends FieldAccessor {
}
