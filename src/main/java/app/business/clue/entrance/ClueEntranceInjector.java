/*
 * Declares a FieldInjector subtype that adds nothing to its parent's behaviour.
 */
package app.business.clue.entrance;

import app.inject.FieldInjector;

public class ClueEntranceInjector extends FieldInjector {
}
