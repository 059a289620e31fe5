/*
 * A field injector that adds no members to FieldInjector.
 */
package app.live.spike;

import app.inject.FieldInjector;

class LiveBaseSpikeGoodsPresenterInjector extends FieldInjector {
}
