/*
 * A field injector that adds no members to FieldInjector.
 */
package app.live.sidebar.v2;

import app.inject.FieldInjector;

class LiveSideBarPendantPresenterInjector extends FieldInjector {
}
