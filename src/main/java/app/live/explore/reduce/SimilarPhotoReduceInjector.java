/*
 * An empty subclass of FieldInjector that adds no members of its own.
 */
package app.live.explore.reduce;

import app.inject.FieldInjector;

class SimilarPhotoReduceInjector extends FieldInjector {
}
