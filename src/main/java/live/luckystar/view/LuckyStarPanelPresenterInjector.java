/*
 * An empty subclass of FieldInjector that inherits all of its behaviour.
 */
package live.luckystar.view;

import app.inject.FieldInjector;

class LuckyStarPanelPresenterInjector extends FieldInjector {
}
