/*
 * An empty package-private FieldInjector subclass that adds no members.
 */
package app.live.reduce;

import app.inject.FieldInjector;

class LivePhotoReduceInjector extends FieldInjector {
}
