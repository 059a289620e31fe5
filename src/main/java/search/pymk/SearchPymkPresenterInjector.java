/*
 * An empty FieldInjector subclass that adds nothing to what it inherits.
 */
package search.pymk;

import app.inject.FieldInjector;

public class SearchPymkPresenterInjector extends FieldInjector {
}
