/*
 * Extends FieldInjector without adding any members, so it behaves exactly as FieldInjector.
 */
package search.related.card;

import app.inject.FieldInjector;

public class SearchRelatedUserPresenter_Injector extends FieldInjector {
}
