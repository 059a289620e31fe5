/*
 * Subclasses FieldInjector without adding or overriding any members.
 */
package gamezone.tube.program;

import app.inject.FieldInjector;

public class TubeProgramInjector extends FieldInjector {
}
