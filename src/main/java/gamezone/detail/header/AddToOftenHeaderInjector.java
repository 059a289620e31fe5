/*
 * A FieldInjector subclass that adds nothing of its own to it.
 */
package gamezone.detail.header;

import app.inject.FieldInjector;

public class AddToOftenHeaderInjector extends FieldInjector {
}
