/*
 * An empty FieldInjector subclass that adds nothing to what it inherits.
 */
package search.photo.scroll;

import app.inject.FieldInjector;

public class SearchScrollController_Injector extends FieldInjector {
}
