/*
 * Adds no members of its own to the field injector it extends.
 */
package app.gamezone.rank.item;

import app.inject.FieldInjector;

public class AnchorRankViewHolderInjector extends FieldInjector {
}
