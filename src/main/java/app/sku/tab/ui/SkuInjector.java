/*
 * Adds no members to FieldInjector and behaves exactly as its parent.
 */
package app.sku.tab.ui;

import app.inject.FieldInjector;

public class SkuInjector extends FieldInjector {
}
