/*
 * An empty subclass of FieldInjector that adds no members of its own.
 */
package app.live.explore.hot;

import app.inject.FieldInjector;

class HotListInjector extends FieldInjector {
}
