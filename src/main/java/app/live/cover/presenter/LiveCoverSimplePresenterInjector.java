/*
 * An empty subclass of FieldInjector that adds no members of its own.
 */
package app.live.cover.presenter;

import app.inject.FieldInjector;

class LiveCoverSimplePresenterInjector extends FieldInjector {
}
