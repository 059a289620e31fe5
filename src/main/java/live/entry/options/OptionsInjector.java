/*
 * Subclasses FieldInjector with an empty body, so it behaves exactly as FieldInjector does.
 */
package live.entry.options;

import app.inject.FieldInjector;

class OptionsInjector extends FieldInjector {
}
