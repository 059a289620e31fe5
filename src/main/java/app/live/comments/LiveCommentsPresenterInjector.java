/*
 * Declares an empty FieldInjector subclass that adds no members.
 */
package app.live.comments;

import app.inject.FieldInjector;

class LiveCommentsPresenterInjector extends FieldInjector {
}
