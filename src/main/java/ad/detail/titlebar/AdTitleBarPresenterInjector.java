/*
 * An empty FieldInjector subclass; all behavior comes from FieldInjector.
 */
package ad.detail.titlebar;

import app.inject.FieldInjector;

public class AdTitleBarPresenterInjector extends FieldInjector {
}
