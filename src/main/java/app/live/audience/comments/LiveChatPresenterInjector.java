/*
 * LiveChatPresenter returns a new instance of this for the injector tag.
 */
package app.live.audience.comments;

import app.inject.FieldInjector;

class LiveChatPresenterInjector extends FieldInjector {
}
