/*
 * An empty package-private FieldAccessor subclass that adds no members.
 */
package app.live.reduce;

import app.inject.FieldAccessor;

class LivePhotoReduceAccessor extends FieldAccessor {
}
