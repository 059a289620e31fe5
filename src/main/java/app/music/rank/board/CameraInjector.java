/*
 * A FieldInjector subclass that adds no members of its own.
 */
package app.music.rank.board;

import app.inject.FieldInjector;

class CameraInjector extends FieldInjector {
}
