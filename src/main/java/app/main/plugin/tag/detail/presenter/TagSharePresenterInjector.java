/*
 * Adds no members, so it behaves exactly as a FieldInjector does.
 */
package app.main.plugin.tag.detail.presenter;

import app.inject.FieldInjector;

public class TagSharePresenterInjector extends FieldInjector {
}
