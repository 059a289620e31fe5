/*
 * Extends FieldInjector without adding or overriding any member.
 */
package app.play.autoplay;

import app.inject.FieldInjector;

public class AutoPlayCardPresenterInjector extends FieldInjector {
}
