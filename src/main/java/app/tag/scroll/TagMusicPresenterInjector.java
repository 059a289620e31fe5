/*
 * Declares no members; it behaves exactly as FieldInjector does.
 */
package app.tag.scroll;

import app.inject.FieldInjector;

public class TagMusicPresenterInjector extends FieldInjector {
}
