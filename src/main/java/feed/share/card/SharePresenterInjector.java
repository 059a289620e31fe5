/*
 * A package-private FieldInjector subclass that adds no members of its own.
 */
package feed.share.card;

import app.inject.FieldInjector;

class SharePresenterInjector extends FieldInjector {
}
