/*
 * An empty FieldInjector subclass; everything comes from its superclass.
 */
package app.search.ui;

import app.inject.FieldInjector;

public class TagFollowPresenterInjector extends FieldInjector {
}
