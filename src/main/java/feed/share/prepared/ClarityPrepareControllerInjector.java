/*
 * A public FieldInjector subclass that adds no members of its own.
 */
package feed.share.prepared;

import app.inject.FieldInjector;

public class ClarityPrepareControllerInjector extends FieldInjector {
}
