/*
 * Field injector that adds no members of its own to FieldInjector.
 */
package app.music.rank.board;

import app.inject.FieldInjector;

class RankInjector extends FieldInjector {
}
